package J4;

/** Stand-in for kotlin.Unit under a made-up name: {@link #a} is the single value. */
public final class h_2 {
    public static final h_2 a = new h_2();

    private h_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
