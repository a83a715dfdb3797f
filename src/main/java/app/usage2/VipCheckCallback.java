/*
 * Two-step VIP check for the login prompt sheet. A non-zero step refreshes user info from the
 * server and chains a step-0 callback, and step 0 then reads the refreshed user's VIP level.
 * Levels 1 and 9 count as found and change nothing. Any other level, or no user, turns the loading
 * dialog into a not-found notice with a retry button.
 */
package app.usage2;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.w.appusage.entity.LoginUser;
import com.w.appusage.entity.User;

import app.widget.DialogLoadingBinding;
import S4.LambdaBase;
import app.result.UnitValue;
import app.usage.chart.BlockManager;

import kotlin.jvm.functions.Function1;

public final class VipCheckCallback extends LambdaBase implements Function1 {
    /**
     * 0 inspects the refreshed user; any other value starts the refresh.
     */
    public final int step;
    public final DialogLoadingBinding progressHolder;
    public final LoginPromptSheet fragment;

    public VipCheckCallback(DialogLoadingBinding progressHolder, LoginPromptSheet fragment,
                            int step) {
        this.step = step;
        this.progressHolder = progressHolder;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int step = this.step;
        LoginPromptSheet fragment2 = fragment;
        DialogLoadingBinding progressHolder2 = progressHolder;
        switch (step) {
            case 0:
                // Only checks that the argument is non-null; its value is not used.
                obj.getClass();
                try {
                    UserLiveData userLiveData = UserSession.userLiveData;
                    LoginUser loginUser = BlockManager.currentUser();
                    User user = loginUser != null ? loginUser.getUser() : null;
                    Integer vipLevel = user != null ? user.getVipLevel() : null;
                    // Example: vipLevel 1 or 9 skips the block, while 0 or a null level shows the
                    // notice.
                    if ((vipLevel == null || 9 != vipLevel.intValue()) && (vipLevel == null || 1 != vipLevel.intValue())) {
                        TextView statusText = progressHolder2 != null ? progressHolder2.titleView : null;
                        if (statusText != null) {
                            statusText.setText(fragment2.getString(R.string.vip_not_found));
                        }
                        ProgressBar progressBar = progressHolder2 != null ? progressHolder2.progressBar : null;
                        if (progressBar != null) {
                            // INVISIBLE hides the bar but keeps its space in the layout.
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        AlertDialog alertDialog = fragment2.dialog;
                        if (alertDialog != null) {
                            // -1 is the positive button, and getButton returns null until the
                            // dialog has been created, in which case no listener is attached. The
                            // new listener runs ActionClickListener's default branch, which shows
                            // the sheet's loading dialog. Because it replaces the click handler, a
                            // tap no longer dismisses the dialog by itself.
                            View button = alertDialog.getButton(-1);
                            if (button != null) {
                                button.setOnClickListener(new ActionClickListener(fragment2, 4));
                            }
                        }
                        Dialog dialog = fragment2.dialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                } catch (Exception unused) {
                    unused.printStackTrace();
                }
                return unitValue;
            default:
                // The Long is only cast, not read. The refresh is forced and reports back to a new
                // step-0 callback that shares the same holders.
                Long l = (Long) obj;
                UserLiveData userLiveData2 = UserSession.userLiveData;
                BlockManager.refreshUserInfo(true, new VipCheckCallback(progressHolder2, fragment2, 0));
                return unitValue;
        }
    }
}
