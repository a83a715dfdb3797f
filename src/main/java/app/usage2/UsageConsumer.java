package app.usage2;

/** Stand-in for RxJava's Function (map one value to another) under a made-up name. */
public interface UsageConsumer extends io.reactivex.functions.Function<Object, Object> {
}
