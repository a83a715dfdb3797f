/*
 * Listens for telephony call-state changes and only logs ringing and answering. When the phone
 * returns to idle, it unregisters itself and compares the stored block start time and length with
 * the clock to decide whether the block should go on. Exceptions inside each branch are printed
 * rather than thrown.
 */
package app.health;

import com.w.appusage.R;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.w.appusage.ui.service.BlackHoleActivity;
import com.w.appusage.ui.service.BlockCoreReceiver;

import app.compat.ResourceHolder;
import app.compat.CompatHelper;
import app.usage2.AppUsageUtils;
import app.usage2.DurationFormatter;
import app.usage.chart.BlockManager;
import intrinsics.KotlinIntrinsics;

// After a call ends, restores the block screen if the block period is still running, else releases it.
public final class CallStateListener extends PhoneStateListener {
    public final TelephonyManager telephonyManager;
    public final Context context;

    public CallStateListener(Context context, TelephonyManager telephonyManager) {
        super();
        this.telephonyManager = telephonyManager;
        this.context = context;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        Context context = this.context;
        KotlinIntrinsics.checkNotNullParameter(incomingNumber, "incomingNumber");
        super.onCallStateChanged(state, incomingNumber);
        // The TelephonyManager states are 0 idle, 1 ringing and 2 off-hook; any other value
        // returns without doing anything.
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    return;
                }
                try {
                    AppUsageUtils.logDebug(this, "22接听");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            try {
                AppUsageUtils.logDebug(this, "22响铃:来电号码" + incomingNumber);
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            AppUsageUtils.logDebug(this, "22挂断");
            // 0 is LISTEN_NONE, so the idle check runs once per registration, and the listener
            // must be registered again for the next call.
            this.telephonyManager.listen(this, 0);
            long startedAt = ResourceHolder.getInstance().getPrefLong("block_curr_time");
            long elapsedMs = System.currentTimeMillis() - startedAt;
            // block_use_real_time is in seconds (default 1200) and becomes milliseconds: 1200
            // gives 1,200,000 ms, so a block started 5 minutes ago (300,000 ms) is still running.
            int limitMs = ResourceHolder.getInstance().getPrefInt("block_use_real_time", 1200) * 1000;
            // An elapsed time that is not positive (a start time not in the past) counts as
            // finished, the same as one that has reached the limit.
            if (elapsedMs <= 0 || elapsedMs >= limitMs) {
                BlockManager blockCoreCompanion = BlockCoreReceiver.companion;
                BlockManager.releaseBlock();
                return;
            }
            // The toast shows the elapsed whole seconds, recomputed from the clock, after the
            // in-lock text; the block screen is shown again after it.
            CompatHelper.showLongToast(context.getString(R.string.in_lock) + " " + DurationFormatter.format(context, (System.currentTimeMillis() - startedAt) / 1000));
            BlockManager blackHoleCompanion = BlackHoleActivity.companion;
            BlockManager.showBlockScreen(context);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
