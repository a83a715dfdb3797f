package p5;

import java.lang.reflect.Type;

/** Stand-in for Retrofit's CallAdapter under a made-up name: {@code d} is responseType, {@code e} is adapt. */
public interface j_2<R, T> {
    Type d();

    T e(app.coroutine.E_2 call);
}
