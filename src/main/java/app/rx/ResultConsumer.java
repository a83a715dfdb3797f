/*
 * Declaring accept again without throws Exception means implementations cannot throw checked
 * exceptions.
 */
package app.rx;

/**
 * Receives each value of a reactive stream (stand-in name for RxJava's Consumer).
 */
public interface ResultConsumer extends io.reactivex.functions.Consumer<Object> {

    @Override
    void accept(Object value);
}
