/*
 * Kotlin function object whose behaviour depends on which constructor built it. Mode 0 receives a
 * Bitmap and posts a toast task to the main handler, telling the user how many seconds remain
 * before the lock, built from the app label, a group name held in a Ref and two service strings.
 * Mode 1 receives a String and brings up the lock overlay of an OverlayLockManager: it removes any
 * attached stale view, rebuilds the view, loads the chosen background, sets up the day-limit and
 * skip-once buttons, fills in the icon and tip text, adds the view, starts a 350 ms fade and
 * registers the manager's receiver. Both paths catch and print exceptions and return the Unit
 * instance.
 */
package app.health;

import com.w.appusage.R;

import app.usage.ui.SwitchCallback;

import app.usage2.AppUsageUtils;
import app.usage2.DurationFormatter;
import app.usage2.ProgressAnimator;
import app.binding.DialogBinding;
import app.util.AppGlobals;
import app.common.IconLoader;
import app.util.PaletteItem;
import app.compat.PicWallpaperHelper;
import app.compat.ResourceHolder;
import app.image.BitmapUtils;
import intrinsics.KotlinIntrinsics;
import kotlin.jvm.internal.Ref;
import S4.LambdaBase;
import app.util.AppUtils;
import app.result.UnitValue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.w.appusage.App;
import com.w.appusage.ui.SettingMainPicActivity;
import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.LimitationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class LimitationTipTask extends LambdaBase implements Function1 {
    /**
     * 0 when built with the service constructor, 1 with the overlay constructor; invoke treats any
     * value other than 0 as mode 1.
     */
    public final int mode;
    /**
     * Milliseconds. Mode 0 converts it to whole seconds for the toast; mode 1 formats it as
     * today's usage when no message is given.
     */
    public final long time;
    public final String packageName;
    /**
     * A Ref.ObjectRef whose element is the group name in mode 0; the OverlayLockManager in mode 1.
     */
    public final Object holder;
    /**
     * The LimitationService in mode 0; in mode 1, the message String, where null or empty means
     * show today's usage instead.
     */
    public final Object service;
    public LimitationTipTask(long time, String packageName, Ref.ObjectRef holder, LimitationService service) {
        this.mode = 0;
        this.time = time;
        this.packageName = packageName;
        this.holder = holder;
        this.service = service;
    }
    /**
     * Argument order differs from the field order: manager goes to holder and message goes to
     * service.
     */
    public LimitationTipTask(OverlayLockManager manager, String packageName, String message, long time) {
        this.mode = 1;
        this.holder = manager;
        this.packageName = packageName;
        this.service = message;
        this.time = time;
    }

    @Override
    public final Object invoke(Object value) {
        UnitValue unit = UnitValue.INSTANCE;
        int mode = this.mode;
        long time = this.time;
        Object holder = this.holder;
        String packageName = this.packageName;
        CharSequence appName = packageName;
        Object service = this.service;
        switch (mode) {
            case 0:
                {
                    Bitmap bitmap = (Bitmap) value;
                    try {
                        if (ResourceHolder.getInstance().getPrefInt("limitation_2_min_tips_block_vibrate", 1) == 1) {
                            App app = App.instance;
                            AppUsageUtils.vibrate(AppUtils.getContext());
                        }
                        // Integer division truncates, so 115000 ms gives 115, which the next check
                        // raises to 120, while 110999 ms gives 110 and stays as it is.
                        long seconds = time / 1000;
                        // a remainder just under two minutes is shown as a full 120 seconds
                        if (111L <= seconds && seconds < 120L) {
                            seconds = 120L;
                        }
                        // The label is looked up through the static service context. If that
                        // context, the PackageManager, the info or the application info is null,
                        // the package name stays as the displayed name. getPackageInfo throws for
                        // an unknown package, and the outer catch then drops the whole toast.
                        Context context = LimitationService.context;
                        if (context != null) {
                            PackageManager packageManager = context.getPackageManager();
                            if (packageManager != null) {
                                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                                if (packageInfo != null) {
                                    PackageItemInfo applicationInfo = packageInfo.applicationInfo;
                                    if (applicationInfo != null) {
                                        Context labelContext = LimitationService.context;
                                        PackageManager labelManager;
                                        if (labelContext != null) {
                                            labelManager = labelContext.getPackageManager();
                                        } else {
                                            labelManager = null;
                                        }
                                        // The static context is read a second time here; if it has
                                        // become null, checkNotNull throws and the catch ends the
                                        // toast.
                                        KotlinIntrinsics.checkNotNull(labelManager);
                                        CharSequence label = applicationInfo.loadLabel(labelManager);
                                        if (label != null) {
                                            appName = label;
                                        }
                                    }
                                }
                            }
                        }
                        // The Ref's current element is appended directly after the label. A null
                        // element, or a null prefix when the context is missing, becomes the text
                        // null through string concatenation.
                        Object groupName = ((Ref.ObjectRef) holder).element;
                        Context serviceContext = LimitationService.context;
                        String prefix = serviceContext != null ? serviceContext.getString(R.string.app_limit_title) : null;
                        String suffix = ((LimitationService) service).getString(R.string.in_lock);
                        // The message is built as: a delimiter, the label, the group name, a
                        // closing delimiter, the title string, the lock string, then the seconds
                        // followed by s, for example ending in 120s.
                        String message = "\u300c" + appName + groupName + "\u300d" + prefix + suffix + seconds + "s";
                        // Posted to the main handler so the toast is built on the main thread.
                        // TipToastTask type 1 treats the payload as a Bitmap and uses it as the
                        // icon.
                        AppGlobals.getMainHandler().post(new TipToastTask(1, bitmap, message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return unit;
                }
            default:
                {
                    String text = (String) value;
                    try {
                        // canDrawOverlays exists from API 23 onward. Without the overlay
                        // permission, a tip with the app icon is shown through LimitationNotifier,
                        // but execution still continues to the overlay setup below, where any
                        // failure is caught.
                        if (Build.VERSION.SDK_INT >= 23) {
                            App app = App.instance;
                            if (!Settings.canDrawOverlays(AppUtils.getContext())) {
                                LimitationNotifier notifier = LimitationService.Companion;
                                LimitationNotifier.showTips(BitmapUtils.decodeResource(AppUtils.getContext(), R.mipmap.icon),
                                        "\u300c" + AppUtils.getContext().getString(R.string.app_limit) + "\u300d"
                                        + AppUtils.getContext().getString(R.string.time_is_up));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        OverlayLockManager manager = (OverlayLockManager) holder;
                        // When the overlay is already marked showing and its view is still
                        // attached to a parent, the method returns early, so repeated calls do not
                        // stack a second overlay.
                        if (manager.showing) {
                            View overlay = manager.rootView;
                            if ((overlay != null ? overlay.getParent() : null) != null) {
                                return unit;
                            }
                        }
                        // Otherwise, a view that is still attached is removed first, so it is not
                        // added twice. Removal errors are only printed.
                        try {
                            View overlay = manager.rootView;
                            if ((overlay != null ? overlay.getParent() : null) != null) {
                                manager.getWindowManager().removeView(manager.rootView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // initView runs before any binding field is read below.
                        OverlayLockManager.initView(manager);
                        // A picture setting of 1 or 2 loads a picture from a saved path, but only
                        // when App.getVersionType() returns 9 or 1. A setting of 3 loads one of
                        // the built-in resource ids. Any other value, including the default -1,
                        // leaves the background as initView left it.
                        int picSetting = ResourceHolder.getInstance().getPrefInt("screen_pic_setting", -1);
                        picSetup: {
                            if (picSetting != 1 && picSetting != 2) {
                                if (picSetting == 3) {
                                    int defaultPic = ResourceHolder.getInstance().getPrefInt("screen_pic_setting_def", 0);
                                    if (defaultPic >= 0) {
                                        ArrayList pics = SettingMainPicActivity.iconResIds;
                                        // The index must lie in 0..size-2, so the last entry of
                                        // iconResIds is never chosen; with 5 ids, indices 0 to 3
                                        // are accepted.
                                        if (defaultPic <= pics.size() - 2) {
                                            Context context = manager.context;
                                            Object item = pics.get(defaultPic);
                                            KotlinIntrinsics.checkNotNullExpressionValue(item, "get(...)");
                                            int resId = ((Number) item).intValue();
                                            DialogBinding picBinding = manager.binding;
                                            PicWallpaperHelper.loadResourcePic(context, resId,
                                                    picBinding != null ? picBinding.backgroundImage : null);
                                        }
                                    }
                                }
                            } else {
                                App app = App.instance;
                                AppUtils.getContext();
                                if (9 != App.getVersionType()) {
                                    AppUtils.getContext();
                                    if (1 != App.getVersionType()) {
                                        // Leaving the labeled block skips the path picture for
                                        // every other version type.
                                        break picSetup;
                                    }
                                }
                                String path = ResourceHolder.getInstance().getPrefString("screen_pic_setting_path");
                                // A null or empty saved path leaves the background untouched.
                                if (!TextUtils.isEmpty(path)) {
                                    Context context = manager.context;
                                    DialogBinding picBinding = manager.binding;
                                    PicWallpaperHelper.loadPathPic(context, path,
                                            picBinding != null ? picBinding.backgroundImage : null);
                                }
                            }
                        }
                        // showing is set before addView. If adding fails, showing stays true, but
                        // because the view has no parent, the early-return check still lets the
                        // next call rebuild the overlay.
                        manager.showing = true;
                        // A fresh seven-slot tap buffer is created for each show, so taps on the
                        // day-limit text only count within the current display.
                        long[] hits = new long[7];
                        DialogBinding binding = manager.binding;
                        View dayView;
                        if (binding != null) {
                            dayView = binding.dayLimitText;
                        } else {
                            dayView = null;
                        }
                        if (dayView != null) {
                            // 0 is View.VISIBLE and 8 is View.GONE. The day-limit text appears
                            // only when limitation_day is nonzero, and that preference defaults to
                            // 0.
                            dayView.setVisibility(ResourceHolder.getInstance().getPrefInt("limitation_day", 0) != 0 ? 0 : 8);
                        }
                        binding = manager.binding;
                        View onceView;
                        if (binding != null) {
                            onceView = binding.skipOnceText;
                        } else {
                            onceView = null;
                        }
                        if (onceView != null) {
                            // The skip-once text defaults to visible, because the fallback value
                            // for limitation_once is 1.
                            onceView.setVisibility(ResourceHolder.getInstance().getPrefInt("limitation_once", 1) != 0 ? 0 : 8);
                        }
                        binding = manager.binding;
                        if (binding != null) {
                            View dayClickView = binding.dayLimitText;
                            if (dayClickView != null) {
                                dayClickView.setOnClickListener(new MultiClickListener(hits, manager, packageName));
                            }
                        }
                        boolean resetMultiTime;
                        // Passed to SkipDialogListener, and also selects the fixed literal label
                        // below instead of the skip_once resource.
                        if (ResourceHolder.getInstance().getPrefInt("skip_limitation_once_reset_multi_time", 0) == 1) {
                            resetMultiTime = true;
                        } else {
                            resetMultiTime = false;
                        }
                        // When skip is unavailable for this package, the button shows the used-up
                        // text and loses its click listener, so taps do nothing.
                        if (OverlayLockManager.isSkipUnavailable(manager, packageName)) {
                            binding = manager.binding;
                            TextView skipText;
                            if (binding != null) {
                                skipText = binding.skipOnceText;
                            } else {
                                skipText = null;
                            }
                            if (skipText != null) {
                                App app = App.instance;
                                skipText.setText(AppUtils.getContext().getText(R.string.skip_used_up));
                            }
                            binding = manager.binding;
                            if (binding != null) {
                                View skipView = binding.skipOnceText;
                                if (skipView != null) {
                                    skipView.setOnClickListener(null);
                                }
                            }
                        } else {
                            binding = manager.binding;
                            TextView skipText;
                            if (binding != null) {
                                skipText = binding.skipOnceText;
                            } else {
                                skipText = null;
                            }
                            if (skipText != null) {
                                CharSequence skipLabel;
                                if (!resetMultiTime) {
                                    App app = App.instance;
                                    skipLabel = AppUtils.getContext().getText(R.string.skip_once);
                                } else {
                                    skipLabel = "\u8df3\u8fc7\u672c\u6b21";
                                }
                                skipText.setText(skipLabel);
                            }
                            binding = manager.binding;
                            if (binding != null) {
                                View skipView = binding.skipOnceText;
                                if (skipView != null) {
                                    skipView.setOnClickListener(new SkipDialogListener(resetMultiTime, manager, packageName));
                                }
                            }
                        }
                        // The icon is loaded by package name; the returned item is dereferenced
                        // without a null check.
                        PaletteItem icon = IconLoader.INSTANCE.loadIcon(1, packageName);
                        binding = manager.binding;
                        if (binding != null) {
                            ImageView iconView = binding.iconImage;
                            if (iconView != null) {
                                iconView.setImageBitmap(icon.iconBitmap);
                            }
                        }
                        // At this point appName still holds the package name, so each
                        // LimitationApp.app is compared with the package. Only groups with more
                        // than one app are scanned. For example, a matching 3-app group sets the
                        // label to apps_group_format filled with 3. The inner loop stops at the
                        // first match or at the end of the list, and a later matching group
                        // overwrites an earlier label.
                        Iterable groups = LimitationService.limitationMap;
                        KotlinIntrinsics.checkNotNullExpressionValue(groups, "getLimitationMap(...)");
                        Iterator iterator = groups.iterator();
                        String groupLabel = "";
                        while (iterator.hasNext()) {
                            LimitationAppGroup group = (LimitationAppGroup) iterator.next();
                            if (group.apps.size() > 1) {
                                Iterator appIterator = group.apps.iterator();
                                while (true) {
                                    Object found;
                                    if (appIterator.hasNext()) {
                                        found = appIterator.next();
                                        // A non-matching app goes back to the top of the inner
                                        // loop to try the next entry.
                                        if (!KotlinIntrinsics.areEqual(((LimitationApp) found).app, appName)) {
                                            continue;
                                        }
                                    } else {
                                        found = null;
                                    }
                                    if (found != null) {
                                        String format = manager.context.getString(R.string.apps_group_format);
                                        KotlinIntrinsics.checkNotNullExpressionValue(format, "getString(...)");
                                        groupLabel = String.format(format,
                                                Arrays.copyOf(new Object[]{String.valueOf(group.apps.size())}, 1));
                                    }
                                    break;
                                }
                            }
                        }
                        binding = manager.binding;
                        TextView tipsText;
                        if (binding != null) {
                            tipsText = binding.tipsText;
                        } else {
                            tipsText = null;
                        }
                        if (tipsText != null) {
                            try {
                                // The label lookup uses the manager's context. Only when it throws
                                // is the special package value -1 replaced by the all_apps string;
                                // otherwise the package name is kept on failure.
                                PackageInfo packageInfo = manager.context.getPackageManager().getPackageInfo(packageName, 0);
                                if (packageInfo != null) {
                                    PackageItemInfo applicationInfo = packageInfo.applicationInfo;
                                    if (applicationInfo != null) {
                                        CharSequence label = applicationInfo.loadLabel(manager.context
                                                .getPackageManager());
                                        if (label != null) {
                                            appName = label;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LimitationNotifier notifier = LimitationService.Companion;
                                if (KotlinIntrinsics.areEqual(appName, "-1")) {
                                    appName = manager.context.getString(R.string.all_apps);
                                }
                            }
                            // TextUtils.isEmpty treats null as empty. An empty message shows
                            // used_today followed by the formatted time, for example the usage
                            // duration; a non-empty message is shown as it is.
                            String detail = TextUtils.isEmpty((String) service)
                                    ? manager.context.getString(R.string.used_today) + " " + DurationFormatter.format(manager.context, time) : (String) service;
                            tipsText.setText("\u300c" + appName + groupLabel + "\u300d" + detail);
                        }
                        // The view is added only after all binding setup is done. A running
                        // animator is cancelled, so the listeners and range set below apply to a
                        // fresh run.
                        manager.getWindowManager().addView(manager.rootView, manager.layoutParams);
                        if (manager.getAnimator().isRunning()) {
                            manager.getAnimator().cancel();
                        }
                        ProgressAnimator animator = manager.getAnimator();
                        SwitchCallback updateCallback = new SwitchCallback(2, manager);
                        animator.updateListener = updateCallback;
                        ProgressAnimator endAnimator = manager.getAnimator();
                        SwitchCallback endCallback = new SwitchCallback(1, manager);
                        endAnimator.animatorListener = endCallback;
                        ProgressAnimator fadeAnimator = manager.getAnimator();
                        // Animates from 0 to 1 over 350 ms. SwitchCallback 2 receives the updates
                        // and SwitchCallback 1 receives the animator events.
                        fadeAnimator.startValue = 0.0F;
                        fadeAnimator.endValue = 1.0F;
                        fadeAnimator.durationMillis = 350L;
                        manager.getAnimator().start();
                        // The receiver and filter are obtained through getValue() on the manager's
                        // holders, and they are registered again on every successful show.
                        manager.context
                                .registerReceiver((BroadcastReceiver) manager.receiver.getValue(), (IntentFilter) manager.intentFilter.getValue());
                    } catch (Exception e) {
                        // Any failure in the steps above is only printed, and the method still
                        // returns Unit.
                        e.printStackTrace();
                    }
                    return unit;
                }
        }
    }
}
