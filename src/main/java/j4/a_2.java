package j4;

/** Stand-in for RxJava's Action (a piece of work with no input and no result) under a made-up name. */
public interface a_2 {
    void run() throws Exception;
}
