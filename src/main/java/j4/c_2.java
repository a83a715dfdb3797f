package j4;

/** Stand-in for RxJava's BiFunction (combine two values into one) under a made-up name: {@code a} is apply. */
public interface c_2<T1, T2, R> {
    R a(T1 first, T2 second) throws Exception;
}
