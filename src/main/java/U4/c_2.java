package U4;

/**
 * Stand-in for Kotlin's IntRange under a made-up name: a is the first value, b the last (the step
 * is given as the third argument); toString gives "a..b".
 */
public final class c_2 {
    public final int a;
    public final int b;
    public final int c;

    public c_2(int first, int last, int step) {
        a = first;
        b = last;
        c = step;
    }

    @Override
    public String toString() {
        return c == 1 ? a + ".." + b : a + ".." + b + " step " + c;
    }
}
