package androidx.lifecycle;

/**
 * Stand-in for the AndroidX lifecycle Observer under a made-up name: implementors write g(value),
 * which LiveData calls as onChanged.
 */
public interface w_2<T> extends Observer<T> {
    void g(T value);

    @Override
    default void onChanged(T value) {
        g(value);
    }
}
