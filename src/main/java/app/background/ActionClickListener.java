/*
 * Handles the buttons and list choices of many unrelated dialogs in one listener. It switches on
 * the kind fixed at construction and casts the single target to whatever that branch needs. Most
 * branches write one preference through ResourceHolder and then refresh the owning screen. Others
 * finish an activity, open a further dialog, open a search page or subscribe to an AuthRepository
 * request. A kind paired with the wrong target type fails with ClassCastException at the branch's
 * first cast.
 */
package app.background;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import app.health.FunctionConsumer;
import app.helper.ActivityHelper;
import app.text.TextJoiner;
import app.result.SynchronizedLazy;
import app.usage.chart.BlockManager;
import app.usage.ui.BaseAppActivity;
import app.usage.ui.LockActivity;
import app.usage.ui.MultiClickListener;
import app.usage2.ApiResultHandler;
import app.usage2.AuthRepository;
import app.usage2.ConstantKeys;
import app.usage2.LoginPromptSheet;
import app.util.TimeRangeDialogBuilder;
import app.wallpaper.WallpaperHelper;

import app.zoom.MatrixTransformer;

import com.w.appusage.App;
import com.w.appusage.provider.LiveWallpaperPicActivity;
import com.w.appusage.provider.LiveWallpaperService;
import com.w.appusage.ui.DesktopThemeActivity;
import com.w.appusage.ui.WebActivity;
import com.w.appusage.ui.service.BlackHoleActivity;
import com.w.appusage.ui.service.BlackHoleSettingActivity;
import com.w.appusage.ui.service.HealthSettingActivity;

import functions.BinaryFunction;

import io.reactivex.Single;

import intrinsics.KotlinIntrinsics;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Kinds 0 to 9 each have their own case; any other value falls
     * to the default, which expects a BinaryFunction target.
     */
    public final int kind;

    /**
     * The one object the chosen branch acts on, typed by kind: an activity for most kinds, a
     * Context for 4, an EditText for 8, a ResourceHolder for 9 and a callback for the default.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * which is the clicked list position or button constant; only kinds 1, 3, 5 and 7 read it, and
     * the rest act the same whatever was clicked.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            // Cancel of the wallpaper confirmation built by ImageLoadListener: the picker screen
            // is finished without applying anything.
            case 0:
                LiveWallpaperPicActivity liveWallpaperPicActivity = (LiveWallpaperPicActivity) this.target;
                KotlinIntrinsics.checkNotNullParameter(liveWallpaperPicActivity, "this$0");
                liveWallpaperPicActivity.finish();
                break;
            case 1:
                FragmentActivity activity = (FragmentActivity) this.target;
                KotlinIntrinsics.checkNotNullParameter(activity, "$activity");
                // Item 0 applies the live wallpaper at once. Any other item opens the content
                // picker for images, but only while App.isBeforeDeadline is false.
                if (which == 0) {
                    WallpaperEngine wallpaperEngine = LiveWallpaperService.engine;
                    WallpaperHelper.applyWallpaper(activity, activity);
                } else if (!App.isBeforeDeadline) {
                    ((ActivityResultProvider) activity).getLauncher().launch("image/*");
                }
                break;
            case 2:
                LockActivity lockActivity = (LockActivity) this.target;
                int noFlag = LockActivity.NO_FLAG;
                KotlinIntrinsics.checkNotNullParameter(lockActivity, "this$0");
                lockActivity.finish();
                break;
            case 3:
                DesktopThemeActivity desktopThemeActivity = (DesktopThemeActivity) this.target;
                ActivityHelper activityHelper = DesktopThemeActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(desktopThemeActivity, "this$0");
                // The clicked position itself is stored, and the label below reads it back to
                // index launcher_theme_entries, so that array's order must match the positions.
                ResourceHolder.getInstance().putPrefInt(which, "launcher_theme_setting");
                MatrixTransformer binding = desktopThemeActivity.binding;
                // Reaching this before the activity has set its binding throws, as a Kotlin
                // lateinit property does.
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.pointBuffer).setText(desktopThemeActivity.getString(R.string.launcher_theme) + " (" + desktopThemeActivity.getResources().getStringArray(R.array.launcher_theme_entries)[ResourceHolder.getInstance().getPrefInt("launcher_theme_setting", 0)] + ')');
                // Runs after the preference is written, so the preview reflects the new choice.
                desktopThemeActivity.loadPreview(desktopThemeActivity);
                break;
            case 4:
                Context context = (Context) this.target;
                KotlinIntrinsics.checkNotNullParameter(context, "$themedContext");
                // Clears the value stored under p_str and confirms with a toast; no other
                // preference is touched.
                ResourceHolder.getInstance().putPrefString("p_str", "");
                CompatHelper.showShortToast(context.getString(R.string.password_reset_done));
                break;
            case 5:
                BlackHoleActivity blackHoleActivity = (BlackHoleActivity) this.target;
                BlockManager blockManager = BlackHoleActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(blackHoleActivity, "this$0");
                // The last entry of lockDurations is the custom choice; every other entry is
                // parsed as a number of minutes.
                if (which == blackHoleActivity.lockDurations.length - 1) {
                    // A custom duration is allowed only when App.isBeforeDeadline is set or the
                    // theme type is 9 or 1; otherwise the upgrade prompt is shown and nothing is
                    // stored.
                    if (App.isBeforeDeadline || 9 == BaseAppActivity.getThemeType() || 1 == BaseAppActivity.getThemeType()) {
                        EditText editText = new EditText(blackHoleActivity);
                        // Centered numeric field capped at four characters. MultiClickListener
                        // kind 3 reads this field when OK is pressed.
                        editText.setGravity(17);
                        editText.setInputType(2);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                        new AlertDialog.Builder(blackHoleActivity).setTitle(R.string.set_duration).setView(editText).setPositiveButton(R.string.ok, new MultiClickListener(3, blackHoleActivity, editText)).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).show();
                    } else {
                        String str = ConstantKeys.KEY;
                        BlockManager.showUpgradePrompt(blackHoleActivity);
                    }
                } else {
                    // Converts the chosen entry from minutes to seconds, so "30" is stored as
                    // 1800. An entry that is not an integer throws NumberFormatException.
                    int blockSeconds = Integer.parseInt(blackHoleActivity.lockDurations[which]) * 60;
                    ResourceHolder.getInstance().putPrefInt(blockSeconds, "block_use_time");
                    blackHoleActivity.showBlockTime();
                    break;
                }
                break;
            case 6:
                BlackHoleSettingActivity blackHoleSettingActivity = (BlackHoleSettingActivity) this.target;
                BlockManager blockManager2 = BlackHoleSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(blackHoleSettingActivity, "this$0");
                int webFlag = WebActivity.defaultCode;
                // Searches for this device's Build.BRAND followed by the localized keep-alive
                // setting text, opened through ActivityHelper.
                ActivityHelper.openWebPage(blackHoleSettingActivity, TextJoiner.concat("https://www.baidu.com/s?wd=", Build.BRAND, " ", blackHoleSettingActivity.getString(R.string.keep_alive_setting)), null);
                break;
            case 7:
                HealthSettingActivity healthSettingActivity = (HealthSettingActivity) this.target;
                BlockManager blockManager3 = HealthSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(healthSettingActivity, "this$0");
                // Stores the clicked position itself as skip_limitation_times, so the saved value
                // is the index in the list, not the item's text.
                ResourceHolder.getInstance().putPrefInt(which, "skip_limitation_times");
                healthSettingActivity.updateLimitViews();
                break;
            case 8:
                EditText editText2 = (EditText) this.target;
                BlockManager blockManager4 = HealthSettingActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(editText2, "$et");
                try {
                    String string = editText2.getText().toString();
                    // Empty input stores null rather than an empty string. Any exception while
                    // reading or storing is printed and otherwise ignored.
                    if (TextUtils.isEmpty(string)) {
                        ResourceHolder.getInstance().putPrefString("health_tips_ui_msg", null);
                    } else {
                        ResourceHolder.getInstance().putPrefString("health_tips_ui_msg", string);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                ResourceHolder activateBinding = (ResourceHolder) this.target;
                int defaultFlag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(activateBinding, "$activateBinding");
                String string2 = String.valueOf(((AppCompatEditText) activateBinding.secondary).getText());
                // An empty activation code sends nothing, and the click has no other effect.
                if (!TextUtils.isEmpty(string2)) {
                    SynchronizedLazy lazyInstance = AuthRepository.lazyInstance;
                    BlockManager.getDefault().getClass();
                    // The returned Single does no work until subscribed. Success goes to
                    // loginResultHandler and errors go to throwableLogger, each wrapped in a
                    // FunctionConsumer.
                    Single singleActivateSn = AuthRepository.activateSn(string2);
                    ApiResultHandler apiResultHandler = ApiResultHandler.loginResultHandler;
                    FunctionConsumer functionConsumer = new FunctionConsumer(apiResultHandler, 20);
                    ApiResultHandler apiResultHandler2 = ApiResultHandler.throwableLogger;
                    singleActivateSn.subscribe(functionConsumer, new FunctionConsumer(apiResultHandler2, 21));
                }
                break;
            default:
                BinaryFunction binaryFunction = (BinaryFunction) this.target;
                int flagNone = TimeRangeDialogBuilder.FLAG_NONE;
                KotlinIntrinsics.checkNotNullParameter(binaryFunction, "$onCallback");
                // The callback gets two nulls whatever was clicked, so it cannot tell buttons
                // apart.
                binaryFunction.invoke(null, null);
                break;
        }
    }
}
