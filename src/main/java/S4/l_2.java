package S4;

/**
 * Stand-in for kotlin.jvm.internal.Ref.ObjectRef under a second made-up name: {@link #a} holds the
 * sign-in dialog that the click handlers share (it is passed where a {@link DialogHolder} is taken).
 */
public final class l_2<T> extends DialogHolder {
    public T a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
