package androidx.activity.result;

/**
 * Stand-in for AndroidX ActivityResultCallback under a made-up name: implementors write b(result),
 * which the result registry calls as onActivityResult.
 */
public interface b_2<O> extends ActivityResultCallback<O> {
    void b(O result);

    @Override
    default void onActivityResult(O result) {
        b(result);
    }
}
