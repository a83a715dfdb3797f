/*
 * Callback used in two steps of loading a DayUsageFragment's sleep summary. The non-zero caseId
 * starts the load: it subscribes to a SleepSummaryEmitter on a single background thread, delivers
 * results on the main thread to a case 0 instance, clicks the link view and schedules a list
 * refresh. Case 0 then writes a SleepTimeItem into the fragment's text views, styling any
 * bracketed part, and stores label text in view tags that WeekDataClickListener cases 3 and 4 show
 * as toasts. Both cases return UnitValue.INSTANCE.
 */
package app.usage.chart;

import com.w.appusage.R;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.result.UnitValue;
import app.widget.Function1Consumer;
import compat.ColorCompat;
import databinding.FragmentBinding;
import S4.LambdaBase;
import text.StringUtils;
import intrinsics.KotlinIntrinsics;
import kotlin.jvm.functions.Function1;

public final class TimeDataConsumer extends LambdaBase implements Function1 {
    public final int caseId;
    public final DayUsageFragment fragment;

    public TimeDataConsumer(DayUsageFragment dayUsageFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = dayUsageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int caseId = this.caseId;
        DayUsageFragment dayUsageFragment = this.fragment;
        switch (caseId) {
            case 0:
                SleepTimeItem sleepTimeItem = (SleepTimeItem) obj;
                try {
                    // A result can arrive after the fragment has been detached; nothing is written
                    // then.
                    if (dayUsageFragment.isAdded()) {
                        FragmentBinding fragmentBinding = dayUsageFragment.binding;
                        KotlinIntrinsics.checkNotNull(fragmentBinding);
                        fragmentBinding.bedTimeView.setText(sleepTimeItem.bedTime);
                        FragmentBinding fragmentBinding2 = dayUsageFragment.binding;
                        KotlinIntrinsics.checkNotNull(fragmentBinding2);
                        fragmentBinding2.getUpTimeView.setText(sleepTimeItem.getUpTime);
                        String str = sleepTimeItem.longLockTime;
                        // Only text that contains both brackets gets styled; any other text is set
                        // plain.
                        if (StringUtils.contains(str, "(") && StringUtils.contains(str, ")")) {
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            spannableStringBuilder.append(str);
                            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(9, true);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorCompat.getColor(dayUsageFragment.requireActivity(), R.color.highlight_text));
                            // The span runs from the "(" up to and including the ")", hence the +1
                            // on an exclusive end: for "2h 5m (23:10)" it covers 6 to 13, the
                            // whole bracket. If ")" came before "(", the end would precede the
                            // start, setSpan would throw, and the catch below would skip the
                            // remaining fields.
                            spannableStringBuilder.setSpan(absoluteSizeSpan, StringUtils.indexOf(str, "(", 0, false, 6), StringUtils.indexOf(str, ")", 0, false, 6) + 1, 33);
                            spannableStringBuilder.setSpan(foregroundColorSpan, StringUtils.indexOf(str, "(", 0, false, 6), StringUtils.indexOf(str, ")", 0, false, 6) + 1, 33);
                            FragmentBinding fragmentBinding3 = dayUsageFragment.binding;
                            KotlinIntrinsics.checkNotNull(fragmentBinding3);
                            fragmentBinding3.longLockView.setText(spannableStringBuilder);
                        } else {
                            FragmentBinding fragmentBinding4 = dayUsageFragment.binding;
                            KotlinIntrinsics.checkNotNull(fragmentBinding4);
                            fragmentBinding4.longLockView.setText(str);
                        }
                        FragmentBinding fragmentBinding5 = dayUsageFragment.binding;
                        KotlinIntrinsics.checkNotNull(fragmentBinding5);
                        View view = fragmentBinding5.lockLabelView;
                        String string = dayUsageFragment.getString(R.string.long_lock);
                        FragmentBinding fragmentBinding6 = dayUsageFragment.binding;
                        KotlinIntrinsics.checkNotNull(fragmentBinding6);
                        // The tag holds the label, a colon and the text just shown;
                        // WeekDataClickListener case 3 displays it in a toast.
                        view.setTag(string + ": " + ((Object) fragmentBinding6.longLockView.getText()));
                        String str2 = sleepTimeItem.longUseTime;
                        if (StringUtils.contains(str2, "(") && StringUtils.contains(str2, ")")) {
                            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                            spannableStringBuilder2.append(str2);
                            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(9, true);
                            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ColorCompat.getColor(dayUsageFragment.requireActivity(), R.color.highlight_text));
                            spannableStringBuilder2.setSpan(absoluteSizeSpan2, StringUtils.indexOf(str2, "(", 0, false, 6), StringUtils.indexOf(str2, ")", 0, false, 6) + 1, 33);
                            spannableStringBuilder2.setSpan(foregroundColorSpan2, StringUtils.indexOf(str2, "(", 0, false, 6), StringUtils.indexOf(str2, ")", 0, false, 6) + 1, 33);
                            FragmentBinding fragmentBinding7 = dayUsageFragment.binding;
                            KotlinIntrinsics.checkNotNull(fragmentBinding7);
                            fragmentBinding7.longUseView.setText(spannableStringBuilder2);
                        } else {
                            FragmentBinding fragmentBinding8 = dayUsageFragment.binding;
                            KotlinIntrinsics.checkNotNull(fragmentBinding8);
                            fragmentBinding8.longUseView.setText(str2);
                        }
                        FragmentBinding fragmentBinding9 = dayUsageFragment.binding;
                        KotlinIntrinsics.checkNotNull(fragmentBinding9);
                        View view2 = fragmentBinding9.useLabelView;
                        String string2 = dayUsageFragment.getString(R.string.long_use);
                        FragmentBinding fragmentBinding10 = dayUsageFragment.binding;
                        KotlinIntrinsics.checkNotNull(fragmentBinding10);
                        // Same tag scheme for the long-use label, read by WeekDataClickListener
                        // case 4.
                        view2.setTag(string2 + ": " + ((Object) fragmentBinding10.longUseView.getText()));
                    }
                } catch (Exception e) {
                    // Any failure, such as a null binding or a bad span range, is printed and the
                    // rest of the item is skipped.
                    e.printStackTrace();
                }
                return unitValue;
            default:
                ArrayList arrayList = (ArrayList) obj;
                // SleepSummaryEmitter runs on Schedulers.single(), and observeOn moves each item
                // to the main thread before case 0 touches any view.
                Observable observable = Observable.create(new SleepSummaryEmitter(dayUsageFragment, 2)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
                TimeDataConsumer timeDataConsumer = new TimeDataConsumer(dayUsageFragment, 0);
                // The subscription's Disposable is kept in dayUsageFragment.disposable.
                dayUsageFragment.disposable = observable.subscribe(new Function1Consumer(timeDataConsumer, 8));
                FragmentBinding fragmentBinding11 = dayUsageFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentBinding11);
                // Runs the link view's click listener at once; when DelayedUiRunnable case 0 has
                // installed WeekDataClickListener case 5, this shows the loading view and the
                // list.
                fragmentBinding11.linkView.performClick();
                FragmentBinding fragmentBinding12 = dayUsageFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentBinding12);
                DelayedUiRunnable delayedUiRunnable = new DelayedUiRunnable(dayUsageFragment, 1);
                // After 500 ms DelayedUiRunnable case 1 rebinds all rows and hides the
                // swipe-refresh layout; posting on a view runs it on the main thread.
                fragmentBinding12.swipeRefresh.postDelayed(delayedUiRunnable, 500L);
                return unitValue;
        }
    }
}
