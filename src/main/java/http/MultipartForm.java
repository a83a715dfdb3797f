/*
 * Only holds a constant; the private constructor keeps the class from being instantiated.
 */
package http;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * Multipart request bodies (OkHttp's MultipartBody, under a made-up name): DEFAULT_TYPE is the type a
 * new form gets, multipart/mixed.
 */
public final class MultipartForm {
    public static final MediaType DEFAULT_TYPE = MultipartBody.MIXED;

    private MultipartForm() {
    }
}
