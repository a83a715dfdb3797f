/*
 * Gives pool code access to an item's StateVerifier, whose one released flag is set from outside
 * and checked by throwIfRecycled before the item is used.
 */
package pools;

/**
 * Stand-in for Glide's FactoryPools.Poolable under a made-up name: a pooled item whose state
 * verifier records whether it is back in the pool.
 */
public interface Poolable {
    StateVerifier getStateVerifier();

    /** Records whether a pooled item has been released, so a use after release can be caught. */
    final class StateVerifier {
        /**
         * Volatile, so a release flagged on one thread is seen by a check made on another.
         */
        public volatile boolean released;

        /** Throws if the item has been released. */
        public void throwIfRecycled() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
