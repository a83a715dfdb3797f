/*
 * Handles taps on the login prompt sheet's views, with one listener class serving several buttons:
 * the action number given at construction picks the branch in onClick. Branches read the signed-in
 * user through BlockManager.currentUser and then either ask BlockManager.showLogin to sign in
 * first or go on with the sheet's own step, such as its input dialog, a purchase notice or its
 * loading dialog. Steps that need the sheet's activity check that the fragment is still attached.
 */
package app.usage2;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.w.appusage.entity.LoginUser;

import intrinsics.KotlinIntrinsics;
import app.usage.chart.BlockManager;
import app.usage.ui.DialogClickHandler;
import app.usage.ui.DispatchTask;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 asks for login if signed out, 1 dismisses, 2 asks for login or opens the
     * input dialog, 3 shows the purchase notice, and any other value shows the loading dialog;
     * VipCheckCallback passes 4.
     */
    public final int action;
    public final LoginPromptSheet fragment;

    public ActionClickListener(LoginPromptSheet fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LoginPromptSheet fragment = this.fragment;
        switch (action) {
            case 0: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                UserLiveData userLiveData = UserSession.userLiveData;
                LoginUser loginUser = BlockManager.currentUser();
                // A signed-in user makes this action a no-op. Only a signed-out user gets the
                // login screen, and its completion callback is unitFactory, whose invoke does
                // nothing but return Unit.
                if (loginUser == null) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        BlockManager.showLogin(activity, DependencyFactory.unitFactory);
                    }
                    break;
                }
                break;
            }
            case 1: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    break;
                }
                break;
            }
            case 2: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                // A detached fragment has no activity, so the tap is ignored rather than letting
                // requireActivity throw below.
                if (fragment.getActivity() != null) {
                    UserLiveData userLiveData = UserSession.userLiveData;
                    LoginUser loginUser = BlockManager.currentUser();
                    if (loginUser == null) {
                        FragmentActivity activity = fragment.requireActivity();
                        KotlinIntrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                        // The DispatchTask built with code 7 and this fragment is handed to
                        // showLogin as its follow-up task.
                        BlockManager.showLogin(activity, new DispatchTask(7, fragment));
                        break;
                    } else {
                        LoginPromptSheet.showInputDialog(fragment);
                        break;
                    }
                }
                break;
            }
            case 3: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                Context activity = fragment.getActivity();
                // The title is null when the fragment is detached. The body joins the
                // purchase_thanks string with fixed notes on the account, the device limit and
                // refunds, and the negative button runs FragmentDialogClickListener action 0.
                builder.setTitle(activity != null ? activity.getString(R.string.purchase_success) : null).setMessage(fragment.getString(R.string.purchase_thanks) + "\n再次感谢您！\n\n本账号只作为Pro版本标记用。\n一个会员支持三台设备同时登录，数据不会上传，故使用的统计数据不会相互串。\n\n由于虚拟商品特殊性，不支持退款，希望您仔细使用后再作购买。\n\n如您遇到支付困难或者使用问题可以在设置里面邮件反馈 或 微信example_wechat沟通。").setPositiveButton(R.string.ok, new DialogClickHandler(14)).setNegativeButton(R.string.got_it, new FragmentDialogClickListener(fragment, 0)).show();
                break;
            }
            default: {
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                int flag = LoginPromptSheet.defaultFlag;
                // Reached by action 4 from VipCheckCallback's re-check button, and by any other
                // unlisted value.
                fragment.showLoadingDialog();
                break;
            }
        }
    }
}
