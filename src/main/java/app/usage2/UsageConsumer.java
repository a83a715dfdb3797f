package app.usage2;

/** Stand-in for RxJava's Function (map one value to another) under a made-up name (see j4.o_2). */
public interface UsageConsumer extends j4.o_2<Object, Object> {
}
