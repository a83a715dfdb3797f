package ads;

/**
 * Stand-in for the Pangle ad SDK's splash load callback: told when a splash ad cannot be loaded.
 */
public interface AdLoadListener {
    void onError(com.bumptech.glide.c_2 error);
}
