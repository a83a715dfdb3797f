package j4;

/**
 * Stand-in, under the made-up name the code uses, for RxJava's BiConsumer: takes two values.
 */
public interface b_2 {
    void accept(Object first, Object second);
}
