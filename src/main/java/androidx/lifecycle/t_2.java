package androidx.lifecycle;

/**
 * Stand-in for AndroidX LiveData under a made-up name: d(owner, observer) is observe(owner, observer).
 * It hands on to the real {@link MutableLiveData}.
 */
public class t_2<T> extends MutableLiveData<T> {
    public t_2() {
    }

    public t_2(T value) {
        super(value);
    }

    public void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
