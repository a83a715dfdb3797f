package io.reactivex;

/**
 * Stand-in for RxJava's SingleOnSubscribe under a made-up name. Its one implementor in the tree
 * (app.usage2.TimestampSource) keeps no subscribe body and nothing creates a Single from it, so the
 * type only marks it.
 */
public interface z_2 {
}
