package app.coroutine;

import java.lang.reflect.Type;

/**
 * Stand-in for Retrofit's CallAdapter under a made-up name: names the response type a call
 * yields and adapts a call, here by delivering its callbacks on an executor.
 */
public interface ResponseAdapter {
    /** The type the adapted call's body is read as (CallAdapter.responseType). */
    Type getGenericType();

    /** The call to hand to the caller in place of {@code call} (CallAdapter.adapt). */
    Object wrapCallbackExecutor(ServiceLocator call);
}
