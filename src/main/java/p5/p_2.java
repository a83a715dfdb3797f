package p5;

import java.io.IOException;

/** Stand-in for Retrofit's Converter (turn a body into a value) under a made-up name. */
public interface p_2<F, T> {
    T convert(F value) throws IOException;
}
