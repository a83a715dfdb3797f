/*
 * Supplies lazily created objects through one class whose kind code, fixed at construction,
 * chooses what invoke builds. The options are a cleanup task, one of two broadcast receivers, a
 * broadcast PendingIntent for the health finish action, a ProgressAnimator, the sensor service, a
 * configuration-change IntentFilter, BlockManager's widget or a new LimitationAppTimeCache. One
 * shared instance exists for each kind from 0 to 13, and callers pass these constants wherever a
 * no-argument supplier is needed, as OverlayLockManager does for its lazy fields. Most kinds build
 * a new object on every call; kinds 5 and 9 return whatever the service lookup and
 * BlockManager.getWidget give.
 */
package app.health;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;

import functions.ChoiceCallback;
import S4.LambdaBase;
import app.usage.chart.BlockManager;
import app.usage.ui.CleanupTask;
import app.usage2.ProgressAnimator;
import app.wallpaper.WallpaperHelper;
import com.w.appusage.App;
import com.w.appusage.ui.service.BlockCoreReceiver;
import com.w.appusage.ui.service.TimingLockAlarmReceiver;

public final class ComponentFactory extends LambdaBase implements ChoiceCallback {

    /**
     * The constant names don't follow kind order; the static block below gives the mapping. For
     * example, CALLBACK_PROVIDER is kind 9 and USAGE_RECORD is kind 11.
     */
    public static final ComponentFactory CALLBACK_PROVIDER;
    public static final ComponentFactory FILTER_A;
    public static final ComponentFactory FILTER_B;
    public static final ComponentFactory FILTER_C;
    public static final ComponentFactory FILTER_D;
    public static final ComponentFactory HELPER_A;
    public static final ComponentFactory HELPER_B;
    public static final ComponentFactory HELPER_C;
    public static final ComponentFactory HEALTH_FINISH_INTENT;
    public static final ComponentFactory RECEIVER_HOLDER;
    public static final ComponentFactory TIMING_ALARM_RECEIVER;
    public static final ComponentFactory BLOCK_CORE_RECEIVER;
    public static final ComponentFactory SENSOR_MANAGER;
    public static final ComponentFactory USAGE_RECORD;

    static {
        ComponentFactory factory = new ComponentFactory(0);
        RECEIVER_HOLDER = factory;
        ComponentFactory factory2 = new ComponentFactory(1);
        TIMING_ALARM_RECEIVER = factory2;
        ComponentFactory factory3 = new ComponentFactory(2);
        BLOCK_CORE_RECEIVER = factory3;
        ComponentFactory factory4 = new ComponentFactory(3);
        HEALTH_FINISH_INTENT = factory4;
        ComponentFactory factory5 = new ComponentFactory(4);
        HELPER_A = factory5;
        ComponentFactory factory6 = new ComponentFactory(5);
        SENSOR_MANAGER = factory6;
        ComponentFactory factory7 = new ComponentFactory(6);
        FILTER_A = factory7;
        ComponentFactory factory8 = new ComponentFactory(7);
        HELPER_B = factory8;
        ComponentFactory factory9 = new ComponentFactory(8);
        FILTER_B = factory9;
        ComponentFactory factory10 = new ComponentFactory(9);
        CALLBACK_PROVIDER = factory10;
        ComponentFactory factory11 = new ComponentFactory(10);
        FILTER_C = factory11;
        ComponentFactory factory12 = new ComponentFactory(11);
        USAGE_RECORD = factory12;
        ComponentFactory factory13 = new ComponentFactory(12);
        HELPER_C = factory13;
        ComponentFactory factory14 = new ComponentFactory(13);
        FILTER_D = factory14;
    }

    /**
     * The kind is not range-checked. A value outside 0 to 13 falls to invoke's default branch and
     * builds a configuration-change filter.
     */
    public ComponentFactory(int i) {
        this.kind = i;
    }

    /**
     * Every kind yields a new ProgressAnimator. Only kinds 4, 7 and 12 reach this method from
     * invoke.
     */
    public final ProgressAnimator createHelper() {
        switch (kind) {
            case 4:
            case 7:
            case 12:
                return new ProgressAnimator();
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            default:
                return new ProgressAnimator();
        }
    }

    /**
     * All branches build a filter for the single CONFIGURATION_CHANGED action, each call giving a
     * separate filter object.
     */
    public final IntentFilter createFilter() {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 9:
            case 11:
            case 12:
            case 13:
            default:
                return new IntentFilter("android.intent.action.CONFIGURATION_CHANGED");
            case 6:
                return new IntentFilter("android.intent.action.CONFIGURATION_CHANGED");
            case 7:
                return new IntentFilter("android.intent.action.CONFIGURATION_CHANGED");
            case 8:
                return new IntentFilter("android.intent.action.CONFIGURATION_CHANGED");
            case 10:
                return new IntentFilter("android.intent.action.CONFIGURATION_CHANGED");
        }
    }

    @Override
    public final Object invoke() {
        int i = kind;
        switch (i) {
            case 0: {
                return new CleanupTask(2);
            }
            case 1: {
                return new TimingLockAlarmReceiver();
            }
            case 2: {
                return new BlockCoreReceiver();
            }
            case 3: {
                App app = App.instance;
                App appInstance = WallpaperHelper.getAppInstance();
                // An explicit intent to BlockCoreReceiver with the HEALTH_BLACK_FINISH action.
                // With request code 0 and an equal intent, the system returns a matching
                // PendingIntent instead of a distinct one for each call.
                Intent intent = new Intent(appInstance, BlockCoreReceiver.class);
                BlockManager companion = BlockCoreReceiver.companion;
                intent.setAction("com.w.appusage.HEALTH_BLACK_FINISH");
                
                PendingIntent pendingIntent = PendingIntent.getBroadcast(WallpaperHelper.getAppInstance(), 0, intent, 
                        67108864);
                return pendingIntent;
            }
            case 4: {
                return createHelper();
            }
            case 5: {
                App appRef = App.instance;
                App appInstance2 = WallpaperHelper.getAppInstance();
                // If the lookup does not give a SensorManager, including a null result, this kind
                // returns null, so its users must handle null.
                Object serviceObj = appInstance2.getSystemService("sensor");
                if (serviceObj instanceof SensorManager) {
                    return (SensorManager) serviceObj;
                } else {
                    return null;
                }
            }
            case 6: {
                return createFilter();
            }
            case 7: {
                return createHelper();
            }
            case 8: {
                return createFilter();
            }
            case 9: {
                return BlockManager.getWidget();
            }
            case 10: {
                return createFilter();
            }
            case 11: {
                // A new cache entry stamped with the creation time, with every other field set to
                // null.
                long startTime = System.currentTimeMillis();
                LimitationAppTimeCache entry = new LimitationAppTimeCache();
                entry.lastApp = null;
                entry.lastQueryTime = null;
                entry.timeStamp = startTime;
                entry.appTimeList = null;
                return entry;
            }
            case 12: {
                return createHelper();
            }
            case 13: {
                return createFilter();
            }
            default: {
                return createFilter();
            }
        }
    }

    /**
     * Chooses the branch in invoke, createHelper and createFilter. Because it is final, an
     * instance always builds the same thing.
     */
    public final int kind;

    /** The heads-up window's configuration-change filter (kind 6, otherwise unused). */
    public static final ComponentFactory INTENT_FILTER = FILTER_A;
    /** The heads-up window's fade animator (kind 4, otherwise unused). */
    public static final ComponentFactory ANIMATOR = HELPER_A;
}
