package Y4;

/**
 * Stand-in, under the made-up name the code uses, for a registered observer that a set of
 * observers can hold and drop. The code only adds and removes it.
 */
public interface L_2 {
}
