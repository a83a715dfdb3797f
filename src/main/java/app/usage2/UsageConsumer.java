package app.usage2;

import io.reactivex.functions.Function;

/** Stand-in for RxJava's Function (map one value to another) under a made-up name. */
public interface UsageConsumer extends Function<Object, Object> {
}
