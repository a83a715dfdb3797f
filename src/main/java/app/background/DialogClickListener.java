/*
 * Dispatches clicks from several dialogs through one listener, picking a branch by kind and
 * casting up to three captured objects to the types that branch needs. The branches remove an item
 * from a shared list and refresh its adapter, save preferences and refresh the owning activity,
 * start RxJava work off the main thread, or check connectivity before running a success callback.
 * Kind 3 parses one field with an inline decimal parser that yields null instead of throwing, so
 * bad input falls back to a default. Kind 8 does nothing.
 */
package app.background;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import databinding.SettingBinding;
import app.compat.ResourceHolder;
import app.dialog.AppLimitDialogs;
import app.task.CallbackObserver;
import app.ui.list.UiCallback;
import app.usage.chart.BlockManager;
import app.usage.ui.AppLimitationTime;
import app.usage.ui.BaseAppActivity;
import app.usage.ui.DialogClickHandler;
import app.usage2.ConstantKeys;
import app.usage2.DurationFormatter;
import app.usage2.SettingsClickListener;

import androidx.appcompat.app.AppCompatActivity;

import chars.CharChecks;

import com.w.appusage.App;
import com.w.appusage.provider.LiveWallpaperPicActivity;
import com.w.appusage.ui.SettingActivity;
import com.w.appusage.ui.main.SleepHistoryActivity;

import functions.ChoiceCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import numbers.NumberUtils;

import recycler.RecyclerAdapter;

import intrinsics.KotlinIntrinsics;

import com.w.appusage.databinding.DialogRecyclerViewBinding;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick: 0 to 3 and 8 have their own cases, and any other value runs the
     * connectivity check.
     */
    public final int kind;

    /**
     * Captured objects whose types depend on kind. All three are null when the one-argument
     * constructor is used.
     */
    public final Object first;
    public final Object second;

    /**
     * Holds the image Uri for kind 0, the binding for kind 1, the label array for kind 2, the
     * activity for kind 3 and the builder that the default branch shows again.
     */
    public final Object third;

    /**
     * kind is the last argument here, unlike ActionClickListener, where it comes first.
     */
    public DialogClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // index and negative serve only the kind 3 parser. index skips a leading sign, and
        // negative stays 1 only when the text starts with '-'.
        int index = 0;
        int negative = 1;
        switch (this.kind) {
            case 0:
                LiveWallpaperPicActivity liveWallpaperPicActivity = (LiveWallpaperPicActivity) this.first;
                ImageView imageView = (ImageView) this.second;
                Uri uri = (Uri) this.third;
                KotlinIntrinsics.checkNotNullParameter(liveWallpaperPicActivity, "this$0");
                KotlinIntrinsics.checkNotNullParameter(imageView, "$imageView");
                // Runs BackgroundTask with the activity, image view and Uri on the io scheduler
                // and delivers its result to a UiCallback on the main thread, so the click returns
                // at once.
                Observable subscribeOn = Observable.create(new BackgroundTask(liveWallpaperPicActivity, imageView, uri, 0)).subscribeOn(Schedulers.io());
                Observable observableObserveOn = subscribeOn.observeOn(AndroidSchedulers.mainThread());
                observableObserveOn.subscribe(new CallbackObserver(new UiCallback(1, liveWallpaperPicActivity), 12));
                break;
            case 1:
                ArrayList limitTimes = (ArrayList) this.first;
                AppLimitationTime timeRange = (AppLimitationTime) this.second;
                DialogRecyclerViewBinding binding = (DialogRecyclerViewBinding) this.third;
                KotlinIntrinsics.checkNotNullParameter(limitTimes, "$limitTimes");
                KotlinIntrinsics.checkNotNullParameter(binding, "$dialogLimitAppGroupBinding");
                // Removes the first element equal to the range from the list the adapter displays.
                // The adapter is notified only if the recycler view has one.
                limitTimes.remove(timeRange);
                RecyclerView recyclerView = binding.recyclerView;
                RecyclerAdapter adapter;
                if (recyclerView != null && (adapter = (RecyclerAdapter) recyclerView.getAdapter()) != null) {
                    adapter.notifyChanged();
                }
                // AppLimitDialogs then refreshes the rest of the group dialog from the same
                // binding.
                AppLimitDialogs.updateGroupDialog(binding);
                break;
            case 2:
                NumberPicker numberPicker = (NumberPicker) this.first;
                SettingActivity settingActivity = (SettingActivity) this.second;
                String[] numbers = (String[]) this.third;
                KotlinIntrinsics.checkNotNullParameter(numberPicker, "$numberPicker");
                KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");
                KotlinIntrinsics.checkNotNullParameter(numbers, "$numbers");
                // clearFocus commits any text typed into the picker, so getValue sees the edited
                // value.
                numberPicker.clearFocus();
                // The picker is one-based while the stored hour is zero-based: picker value 5
                // gives hour 4, which also indexes numbers for the label.
                int value = numberPicker.getValue() - 1;
                // Hour 0 can always be saved. Other hours need App.isBeforeDeadline or theme type
                // 9 or 1; otherwise the upgrade prompt appears and nothing is stored.
                if (value == 0 || App.isBeforeDeadline || 9 == BaseAppActivity.getThemeType() || 1 == BaseAppActivity.getThemeType()) {
                    ResourceHolder.getInstance().putPrefInt(value, "day_start_time");
                    SettingBinding settingBinding = settingActivity.binding;
                    if (settingBinding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingBinding.dayStartText.setText(numbers[value]);
                    // The hour is read back from preferences and turned into milliseconds, so hour
                    // 4 sets dayStartOffset to 14,400,000.
                    int prefInt = ResourceHolder.getInstance().getPrefInt("day_start_time", 0);
                    DurationFormatter.dayStartOffset = prefInt * 3600000;
                    // Result code 999 marks that the day start changed.
                    settingActivity.resultCode = 999;
                } else {
                    String str = ConstantKeys.KEY;
                    BlockManager.showUpgradePrompt(settingActivity);
                }
                break;
            case 3:
                EditText editText = (EditText) this.first;
                EditText editText2 = (EditText) this.second;
                SleepHistoryActivity sleepHistoryActivity = (SleepHistoryActivity) this.third;
                int zero = SleepHistoryActivity.ZERO;
                KotlinIntrinsics.checkNotNullParameter(sleepHistoryActivity, "this$0");
                // A missing or non-integer late-sleep hour becomes 0.
                Integer intOrNull = NumberUtils.toIntOrNull(editText.getText().toString());
                int lateSleepHour = intOrNull != null ? intOrNull.intValue() : 0;
                String awakeInput = editText2.getText().toString();
                KotlinIntrinsics.checkNotNullParameter(awakeInput, "<this>");
                CharChecks.ensureRadix();
                // The labeled blocks parse awakeInput as a signed decimal long. Breaking out of
                // parsed keeps a value, while breaking out of invalid or out of the digit loop
                // reaches the null assignment.
                int length = awakeInput.length();
                // decimal parse of the text; null on malformed input or overflow
                Long awakeSeconds;
                parsed: {
                    invalid: {
                        // Empty text is invalid, and so is a lone '+' or '-'.
                        if (length != 0) {
                            char firstChar = awakeInput.charAt(0);
                            // Digits are accumulated as a negative total so that Long.MIN_VALUE,
                            // whose magnitude exceeds Long.MAX_VALUE, can be reached. limit is the
                            // lowest allowed total: -Long.MAX_VALUE for unsigned or '+' input and
                            // Long.MIN_VALUE after '-'.
                            long limit = -9223372036854775807L;
                            if (firstChar < '0') {
                                if (length == 1) {
                                    break invalid;
                                }
                                if (firstChar == '-') {
                                    limit = Long.MIN_VALUE;
                                    index = 1;
                                } else {
                                    if (firstChar != '+') {
                                        break invalid;
                                    }
                                    index = 1;
                                    negative = 0;
                                }
                            } else {
                                negative = 0;
                            }
                            long result = 0L;
                            long multiplyLimit = -256204778801521550L;
                            while (true) {
                                if (index >= length) {
                                    // For '-' input the negative total is already the answer;
                                    // otherwise it is negated, so "12" goes 0, -1, -12 and returns
                                    // 12.
                                    if (negative != 0) {
                                        awakeSeconds = result;
                                        break parsed;
                                    }
                                    awakeSeconds = -result;
                                    break parsed;
                                }
                                // Character.digit also accepts non-ASCII decimal digits. Any other
                                // character ends the loop with null.
                                int digit = Character.digit((int) awakeInput.charAt(index), 10);
                                if (digit < 0) {
                                    break;
                                }
                                // Before multiplying, result must not be below multiplyLimit. The
                                // first time it is, the bound is tightened once to limit / 10 and
                                // checked again, and failing then means the multiply would
                                // overflow.
                                if (result < multiplyLimit) {
                                    if (multiplyLimit != -256204778801521550L) {
                                        break;
                                    }
                                    multiplyLimit = limit / 10;
                                    if (result < multiplyLimit) {
                                        break;
                                    }
                                }
                                long shifted = result * 10;
                                long digitValue = digit;
                                // Comparing shifted with limit + digit keeps the total at or above
                                // limit without computing a value that would overflow.
                                if (shifted < limit + digitValue) {
                                    break;
                                }
                                result = shifted - digitValue;
                                index++;
                            }
                        }
                    }
                    awakeSeconds = null;
                }
                // Unparsable awake text defaults to 3 seconds. The value is stored in
                // milliseconds, so "5" saves 5000 and "-2" saves -2000.
                long minAwakeSeconds = awakeSeconds != null ? awakeSeconds.longValue() : 3L;
                ResourceHolder.getInstance().putPrefInt(lateSleepHour, "late_sleep_hour");
                ResourceHolder.getInstance().putPrefLong("min_sleep_awake_ms_key", minAwakeSeconds * 1000);
                // Runs only after both preferences are written, so the reload uses the new
                // thresholds.
                sleepHistoryActivity.loadSleepData();
                break;
            case 8:
                break;
            default:
                AppCompatActivity usageQueryResult = (AppCompatActivity) this.first;
                ChoiceCallback choiceCallback = (ChoiceCallback) this.second;
                AlertDialog.Builder builder = (AlertDialog.Builder) this.third;
                KotlinIntrinsics.checkNotNullParameter(usageQueryResult, "$activity");
                KotlinIntrinsics.checkNotNullParameter(choiceCallback, "$successCall");
                KotlinIntrinsics.checkNotNullParameter(builder, "$builder");
                ArrayList arrayList = new ArrayList();
                // The only problem collected is a missing active network or one reported as
                // unavailable.
                NetworkInfo networkInfo = ((ConnectivityManager) usageQueryResult.getSystemService("connectivity")).getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    arrayList.add(usageQueryResult.getString(R.string.network_unavailable));
                }
                // With no problems, the prompting dialog is dismissed and the success callback
                // runs. Otherwise the original builder is shown again, and a second dialog lists
                // the problems with a button that opens settings.
                if (arrayList.isEmpty()) {
                    dialogInterface.dismiss();
                    choiceCallback.invoke();
                } else {
                    builder.show();
                    // The message appends the list's toString, so a single problem appears in
                    // square brackets after the problems_found text.
                    new AlertDialog.Builder(usageQueryResult).setTitle(R.string.app_name).setIcon(R.mipmap.icon).setMessage(usageQueryResult.getString(R.string.problems_found) + arrayList).setPositiveButton(usageQueryResult.getString(R.string.open_settings), new SettingsClickListener(usageQueryResult, 2)).setNegativeButton(usageQueryResult.getString(R.string.cancel), new DialogClickHandler(12)).show();
                }
                break;
        }
    }

    /** A listener with nothing to act on (the help dialogs' OK button, kind 8). */
    public DialogClickListener(int kind) {
        this(null, null, null, kind);
    }
}
