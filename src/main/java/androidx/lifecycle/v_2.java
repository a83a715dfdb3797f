package androidx.lifecycle;

/**
 * Stand-in for AndroidX MutableLiveData under a made-up name: f(value) is setValue (main thread),
 * g(value) is postValue (any thread), d(owner, observer) is observe.
 */
public class v_2<T> extends t_2<T> {
    public v_2() {
    }

    public v_2(T value) {
        super(value);
    }

    public void f(T value) {
        setValue(value);
    }

    public void g(T value) {
        postValue(value);
    }

    /** postValue (any thread) under the name the migration sender task calls. */
    public void accept(T value) {
        postValue(value);
    }
}
