package app.usage2;

/**
 * Four holders, each wrapping a different DependencyFactory instance. All are built once, when
 * this class initializes, and each read triggers DependencyFactory's own initialization first.
 */
public abstract class SchedulerHolder {
    public static final J4.e_2 primaryScheduler;
    public static final J4.e_2 secondaryScheduler;
    public static final J4.e_2 computeScheduler;
    public static final J4.e_2 singleScheduler;

    static {
        DependencyFactory apiFactory = DependencyFactory.apiFactory;
        primaryScheduler = new J4.e_2(apiFactory);
        DependencyFactory secondApiFactory = DependencyFactory.secondApiFactory;
        secondaryScheduler = new J4.e_2(secondApiFactory);
        DependencyFactory gsonFactory = DependencyFactory.gsonFactory;
        computeScheduler = new J4.e_2(gsonFactory);
        DependencyFactory retrofitFactory = DependencyFactory.retrofitFactory;
        singleScheduler = new J4.e_2(retrofitFactory);
    }

    /** The user-service holder, under the name SupportOrInfoAction reads before it calls the user API. */
    public static final app.result.SynchronizedLazy lazyInstance = ServiceLocator.userApiLazy;
    /** The poem service (PoemApi) under the name the poetry widget reads: the same holder as primaryScheduler. */
    public static final J4.e_2 poemApi = primaryScheduler;
}
