/*
 * Runs one of three UI or ad-setup jobs from execute, and invoke calls it on the caller's thread
 * and returns UnitValue. Mode 0 reads the stored day start hour into the shared IntRef and shows a
 * dialog with an hour picker. Mode 1 confirms a reuse with a toast and a notification and
 * refreshes the overlay. Other modes build an ad slot sized to the screen and hand it, together
 * with a native ad loader, to the callback. Exceptions from any step propagate out of execute and
 * invoke.
 */
package app.usage.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.ad.AdConfig;
import app.ad.AdInitializer;
import app.background.DialogClickListener;
import functions.BinaryFunction;
import functions.ChoiceCallback;
import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import S4.LambdaBase;
import kotlin.jvm.internal.Ref;
import app.health.OverlayLockManager;
import app.helper.AdManager;
import ads.AdLoader;
import app.helper.AdSdk;
import ads.AdSlotConfig;
import app.helper.AdType;
import app.result.UnitValue;
import com.w.appusage.R;
import com.w.appusage.ui.SettingActivity;
import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.LimitationService;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one of three jobs chosen by mode, and the types of payload and extra depend on it. Mode 0
 * takes a Ref.IntRef and a SettingActivity. Mode 1 takes an OverlayLockManager and a String.
 * Any other mode takes an Activity and a BinaryFunction. A mismatch fails with ClassCastException
 * at the cast.
 */
public final class TaskRunner extends LambdaBase implements ChoiceCallback {
    public final int mode;
    public final Object payload;
    public final Object extra;

    public TaskRunner(int mode, Object payload, Object extra) {
        this.mode = mode;
        this.payload = payload;
        this.extra = extra;
    }

    public final void execute() {
        int mode = this.mode;
        Object extra = this.extra;
        Object payload = this.payload;
        switch (mode) {
            case 0:
                Ref.IntRef settings = (Ref.IntRef) payload;
                // The hour stored under day_start_time, default 0, is written into the IntRef so
                // the caller holding it sees the value that was read.
                settings.element = ResourceHolder.getInstance().getPrefInt("day_start_time", 0);
                SettingActivity activity = (SettingActivity) extra;
                NumberPicker np = new NumberPicker(activity);
                // Twelve labels back picker values 1 to 12, so the picker value is the stored hour
                // plus one: a stored 3 gives value 4, labelled "03:00".
                String[] values = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00"};
                np.setDisplayedValues(values);
                np.setMinValue(1);
                np.setWrapSelectorWheel(false); //设置不循环使用
                np.setMaxValue(12);
                np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                np.setValue(settings.element + 1);
                np.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL); // 设置为垂直布局
                layout.setGravity(Gravity.CENTER); // 子组件居中对齐
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                layout.addView(np);
                TextView textView = new TextView(activity);
                textView.setText("       *试验性（如有异常请恢复时间为0）");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.addView(textView);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("选择每日开始的时间").setView(layout).setPositiveButton(R.string.yes
                        , new DialogClickListener(np, activity, values, 2)).setNegativeButton(R.string.cancel, null);
                builder.show();
                break;
            case 1:
                OverlayLockManager lockManager = (OverlayLockManager) payload;
                CompatHelper.showLongToast(lockManager.context.getString(R.string.reuse_left_success));
                LimitationNotifier settings2 = LimitationService.settings;
                LimitationNotifier.showNotification((String) extra);
                lockManager.refreshOverlay(false);
                break;
            default:
                // Ad setup refuses to run until AdInitializer.initialized is set, and the
                // RuntimeException leaves through invoke to the caller.
                if (!AdInitializer.initialized) {
                    throw new RuntimeException("TTAdSdk is not init, please check.");
                }
                AdManager adManager = AdSdk.instance.getAdManager();
                Intrinsics.checkNotNullExpressionValue(adManager, "getAdManager(...)");
                AdLoader adNative = adManager.createAdNative((Activity) payload);
                com.bumptech.glide.c_2.u((Activity) payload);
                // After c_2.u is called with the activity, c_2.b supplies the screen width at
                // index 0 and the height at index 1; the code below treats both as pixels.
                int[] screenSize2 = com.bumptech.glide.c_2.b;
                int width = screenSize2[0];
                int height = screenSize2[1];
                int widthPx = width;
                int heightPx = height;
                float scale = ((Activity) payload).getResources().getDisplayMetrics().density;
                // Converts pixels to dp: divide by density, using 1 when density is 0 or negative,
                // then add 0.5 and truncate to round. For example, 1080 px at density 2.75 gives
                // 392.7 + 0.5 = 393.2, so 393.
                float dpWidth = (float) ((int) (widthPx / (scale <= 0.0f ? 1.0f : scale) + 0.5f));
                float scale2 = ((Activity) payload).getResources().getDisplayMetrics().density;
                float dpHeight = (float) ((int) (heightPx / (!(scale2 <= 0.0f) ? scale2 : 1.0f) + 0.5f));
                // The slot id comes from the splash_id string resource of the application context.
                String id = ((Activity) payload).getApplicationContext().getString(R.string.splash_id);
                Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
                AdType type = AdType.UNKNOWN;
                int count = 1;
                boolean isImmersive = true;
                boolean isExpressAd = false;
                boolean isSupportDeepLink = false;
                int orientation = 2;
                int timeout = 0;
                int level = 0;
                int maxDuration = 0;
                int flags = 0;
                Map extras = new HashMap();
                // Fixed ad display settings: muted at volume 0, no preload, allowClose off, and an
                // 80 by 80 view size.
                AdConfig adConfig = new AdConfig();
                adConfig.shakeButton = false;
                adConfig.preload = false;
                adConfig.muted = true;
                adConfig.volume = 0.0f;
                adConfig.useSurfaceView = false;
                adConfig.extras = extras;
                adConfig.bidNotify = false;
                adConfig.scenarioId = null;
                adConfig.rewardName = "";
                adConfig.rewardAmount = 0;
                adConfig.allowClose = false;
                adConfig.viewWidth = 80.0f;
                adConfig.viewHeight = 80.0F;
                adConfig.extraObject = null;
                // The slot carries both the pixel size and its dp form, one ad, immersive,
                // non-express, orientation 2 and the UNKNOWN type; the remaining fields stay null
                // or zero.
                AdSlotConfig adSlot = new AdSlotConfig();
                adSlot.slotId = id;
                adSlot.adCount = count;
                adSlot.isImmersive = isImmersive;
                adSlot.isExpressAd = isExpressAd;
                adSlot.isSupportDeepLink = isSupportDeepLink;
                adSlot.width = widthPx;
                adSlot.height = heightPx;
                adSlot.dpWidth = dpWidth;
                adSlot.dpHeight = dpHeight;
                adSlot.mediaExtra = null;
                adSlot.userId = "defaultUser";
                adSlot.orientation = orientation;
                adSlot.timeout = timeout;
                adSlot.autoPlay = true;
                adSlot.extraParams = null;
                adSlot.level = level;
                adSlot.rewardName = null;
                adSlot.adId = null;
                adSlot.creativeId = null;
                adSlot.extInfo = null;
                adSlot.maxDuration = maxDuration;
                adSlot.bidPayload = null;
                adSlot.primeSlot = null;
                adSlot.type = type;
                adSlot.userData = null;
                adSlot.flags = flags;
                adSlot.adConfig = adConfig;
                BinaryFunction callback = (BinaryFunction) extra;
                // A null loader from createAdNative throws here, before the callback receives
                // anything.
                Intrinsics.checkNotNull(adNative);
                callback.accept(adNative, adSlot);
                break;
        }
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        execute();
        return unitValue;
    }
}
