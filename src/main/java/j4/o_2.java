package j4;

/** Stand-in for RxJava's Function (map one value to another) under a made-up name. */
public interface o_2<T, R> {
    R apply(T value);
}
