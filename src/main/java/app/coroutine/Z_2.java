package app.coroutine;

import Y4.H_2;

/**
 * Stand-in for Retrofit's Response under a made-up name: {@code a} is the raw HTTP response
 * (status code and message) it came with.
 */
public final class Z_2 {
    public final H_2 a;
    public final retrofit2.Response<?> response;

    public Z_2(retrofit2.Response<?> response) {
        this.response = response;
        this.a = new H_2(response.raw());
    }
}
