/*
 * Click handler for dialog buttons whose behaviour depends on which constructor built it: the
 * builder-first one sets mode 0, the activity-first one mode 1. Mode 0 shows the held builder's
 * dialog again and opens login. Mode 1 checks for an available active network; with one it shows
 * the settings URL dialog, and without one it shows the held dialog again and opens a second
 * dialog listing the problem, with buttons to open app settings or cancel.
 */
package app.usage2;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import app.usage.chart.BlockManager;
import app.usage.ui.DialogClickHandler;
import prompt.DialogHelper;
import intrinsics.KotlinIntrinsics;

public final class NetworkDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final AppCompatActivity activity;
    public final AlertDialog.Builder builder;

    /**
     * Argument order alone selects the mode, so swapping the two arguments at a call site changes
     * behaviour.
     */
    public NetworkDialogListener(Builder builder, AppCompatActivity activity) {
        this.mode = 0;
        this.builder = builder;
        this.activity = activity;
    }

    public NetworkDialogListener(AppCompatActivity activity, Builder builder) {
        this.mode = 1;
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        Builder builder = this.builder;
        AppCompatActivity activity = this.activity;
        switch (mode) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(builder, "$builder");
                KotlinIntrinsics.checkNotNullParameter(activity, "$activity");
                builder.show();
                BlockManager.launchLogin(activity);
                break;
            default:
                KotlinIntrinsics.checkNotNullParameter(activity, "$activity");
                KotlinIntrinsics.checkNotNullParameter(builder, "$builder");
                String serviceName = Context.CONNECTIVITY_SERVICE;
                // Only the network check adds to this list, so it holds at most one message.
                ArrayList problems = new ArrayList();
                NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService(serviceName)).getActiveNetworkInfo();
                // No active network, or one reported as unavailable, counts as a problem.
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    problems.add(activity.getString(R.string.network_unavailable));
                }

                if (problems.isEmpty()) {
                    String settingsUrl = LimitationServiceHelper.settingsUrl;
                    DialogHelper.showUrlDialog(activity, settingsUrl);
                } else {
                    builder.show();
                    Builder errorDialog = (new Builder(activity)).setTitle(R.string.app_name).setIcon(R.mipmap.icon);
                    // The list is appended through its toString, so a single problem appears in
                    // square brackets after the prefix text.
                    String message = activity.getString(R.string.problems_found) + problems;
                    // The positive button opens this app's system settings through
                    // SettingsClickListener mode 1.
                    errorDialog.setMessage(message).setPositiveButton(activity.getString(R.string.open_settings), new SettingsClickListener(activity, 1)).setNegativeButton(activity.getString(R.string.cancel), new DialogClickHandler(11)).show();
                }
        }
    }

}
