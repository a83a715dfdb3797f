/*
 * A single-method callback with no arguments and no result, invoked to begin a refresh.
 */
package N;

/**
 * Stand-in, under the made-up name the code uses, for a refresh listener: c() is called when a
 * refresh should start (MultiBehaviorHelper hands it on to RefreshLayoutView).
 */
public interface p_2 {
    void c();
}
