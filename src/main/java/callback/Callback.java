package callback;

/**
 * The callback type of UsageUtils (the base of the font-loaded callbacks): it adds no methods;
 * UsageUtils declares the ones its subclasses supply.
 */
public interface Callback {
}
