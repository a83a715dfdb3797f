/*
 * Grants a skip of durationMs to each limitation group that lists the package, updates that
 * group's daily skip count, then reports the resulting count to an ActionCallback. When
 * limitation_max_skip_times is above 0, the count resets on a new day, rises while it is at most
 * the maximum, and a background DatabaseTask saves the change. When the maximum is 0 or less, the
 * count is set to 100. The callback receives the count of the last matching group, or 0 when no
 * group matched.
 */
package app.health;

import app.compat.ResourceHolder;
import functions.ChoiceCallback;
import S4.LambdaBase;
import intrinsics.KotlinIntrinsics;
import app.result.UnitValue;
import app.ui.list.ActionCallback;
import app.ui.list.DatabaseTask;
import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.LimitationService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

public final class SkipLockAction extends LambdaBase implements ChoiceCallback {
    public final OverlayLockManager manager;
    public final String packageName;
    public final long durationMs;

    public SkipLockAction(long durationMs, OverlayLockManager manager, String packageName) {
        this.packageName = packageName;
        this.durationMs = durationMs;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        int maxSkipTimes = ResourceHolder.getInstance().getPrefInt("limitation_max_skip_times", 3);
        LimitationNotifier settings = LimitationService.settings;
        ActionCallback callback = new ActionCallback(maxSkipTimes, 2, manager);
        String pkg = packageName;
        KotlinIntrinsics.checkNotNullParameter(pkg, "app");
        Iterable groups = LimitationService.activeLimits;
        KotlinIntrinsics.checkNotNullExpressionValue(groups, "access$getLimitationMap$cp(...)");
        int newSkipTimes = 0;
        for (LimitationAppGroup group : (Iterable<LimitationAppGroup>) groups) {
            Iterator iter = group.apps.iterator();
            while (iter.hasNext()) {
                if (KotlinIntrinsics.areEqual(pkg, ((LimitationApp) iter.next()).app)) {
                    // The skip length is set even when the count is already past the maximum.
                    group.skipRestTime = durationMs;
                    if (maxSkipTimes > 0) {
                        int current = group.skipTimes;
                        LimitationNotifier lazyLimits = LimitationService.settings;
                        // 100 marks a skip taken while skipping was unlimited
                        if (current == 100) {
                            group.skipTimes = 0;
                        }
                        boolean sameDay = LimitationNotifier.isSameDay(group.skipDate, System.currentTimeMillis());
                        if (!sameDay) {
                            group.skipTimes = 0;
                        }
                        int t = group.skipTimes;
                        // Example with a maximum of 3: counts 0 to 2 record today's date and rise
                        // by one; a count of 3 rises to 4 without recording the date; 4 or more
                        // stays unchanged.
                        if (t <= maxSkipTimes) {
                            if (t < maxSkipTimes) {
                                group.skipDate = System.currentTimeMillis();
                            }
                            group.skipTimes += 1;
                        }
                        // DatabaseTask 8 runs on the single-thread scheduler, and DatabaseTask 2
                        // consumes its result on the main thread, once for each matching group.
                        Observable obs = Observable.create(new DatabaseTask(8))
                                .subscribeOn(Schedulers.single())
                                .observeOn(AndroidSchedulers.mainThread());
                        obs.subscribe(new DatabaseTask(2));
                    } else {
                        group.skipDate = System.currentTimeMillis();
                        LimitationNotifier lazyLimits = LimitationService.settings;
                        group.skipTimes = 100;
                    }
                    newSkipTimes = group.skipTimes;
                }
            }
        }
        // The callback also receives the maximum and this manager, fixed when it was built above.
        callback.invoke(Integer.valueOf(newSkipTimes));
        return UnitValue.INSTANCE;
    }
}
