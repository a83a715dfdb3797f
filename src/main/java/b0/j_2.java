package b0;

/**
 * Stand-in, under the made-up name the code uses, for a marker interface of a library that
 * MultiBehaviorHelper implements; the code calls no member of it.
 */
public interface j_2 {
}
