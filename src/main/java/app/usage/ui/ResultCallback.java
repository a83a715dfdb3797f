/*
 * One callback type serves several call sites, chosen by kind, and its untyped fields mean
 * different things for each kind. Kind 0 opens an editor for one time range of an app limit. Kind
 * 1 checks a response: on success it verifies credentials in the export screen, and on failure it
 * shows the dialog again. Kind 2 and every other kind stop a loading button, and on success they
 * save the text, dismiss the held dialog and navigate. Casts follow kind, so a field of the wrong
 * type throws ClassCastException.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;

import com.w.appusage.entity.Rep;
import com.w.appusage.ui.ExportActivity;
import com.w.appusage.view.LoadingBtn;

import java.util.List;

import M3.DialogBinding;
import app.compat.CompatHelper;
import app.config.ConfigStore;
import app.dialog.AppLimitDialogs;
import kotlin.jvm.internal.Ref;
import S4.LambdaBase;
import app.result.UnitValue;
import app.usage.chart.BlockManager;
import app.usage2.DependencyFactory;
import app.usage2.UserLiveData;
import app.usage2.UserSession;
import binding.ActivityBinding;
import com.w.appusage.databinding.DialogLimitTimeBinding;
import kotlin.jvm.functions.Function1;

public final class ResultCallback extends LambdaBase implements Function1 {

    /**
     * 0 edits a time range, 1 handles a response with an export dialog, 2 one with a DialogBinding
     * button, and any other value one with an ActivityBinding button.
     */
    public final int kind;
    public final Object target;
    public final Object activity;
    public final Object text;
    public final Object dialog;

    public ResultCallback(Object target, Object activity, Object text, Object dialog, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    public final void handleResponse(Rep response) {
        DependencyFactory factory = DependencyFactory.unitFactory;
        Object obj = target;
        Object obj2 = activity;
        Object obj3 = text;
        Object obj4 = dialog;

        ExportActivity exportActivity;
        String str2;
        String str;
        Dialog dialog;
        try {
            switch (kind) {
                case 1:
                    // On success the export screen takes over with the two strings and the dialog.
                    if (response.isSuccessful()) {
                        exportActivity = (ExportActivity) obj;
                        str2 = (String) obj2;
                        str = (String) obj3;
                        AlertDialog dialog2 = (AlertDialog) obj4;

                        ExportActivity.verifyCredentials(exportActivity, str2, str, dialog2);

                    } else {
                        // On failure a toast is shown, and the dialog, if any, is shown again.
                        CompatHelper.showShortToast("实验激活码失败，请重试");
                        dialog = (AlertDialog) obj4;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                    break;
                case 2:
                    // The loading state stops before the outcome is checked, so it ends on both
                    // paths.
                    LoadingBtn phone_login_btn = (LoadingBtn) ((DialogBinding) obj).button;
                    phone_login_btn.stopLoading();
                    if (response.isSuccessful()) {
                        CompatHelper.showShortToast(String.valueOf(response.getMsg()));
                        ConfigStore.save((String) obj3, "a");
                        // The dialog field holds a Ref.ObjectRef whose element is the AlertDialog;
                        // a null element is skipped.
                        dialog = (AlertDialog) ((Ref.ObjectRef) obj4).element;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        UserLiveData userLiveData = UserSession.userLiveData;


                        Activity activity4 = (Activity) obj2;

                        BlockManager.navigateTo(activity4, factory);
                    } else {
                        CompatHelper.showShortToast(String.valueOf(response.getMsg()));
                    }
                    break;
                default:
                    phone_login_btn = (LoadingBtn) ((ActivityBinding) obj).button;
                    phone_login_btn.stopLoading();
                    if (response.isSuccessful()) {
                        ConfigStore.save((String) obj3, "a");
                        dialog = (AlertDialog) ((Ref.ObjectRef) obj4).element;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        UserLiveData userLiveData = UserSession.userLiveData;

                        Activity activity4 = (Activity) obj2;
                        BlockManager.navigateTo(activity4, factory);

                    } else {
                        // The failure toast joins the localized request_failed string and the
                        // response message with one space.
                        CompatHelper.showShortToast(((Activity) obj2).getString(R.string.request_failed) + " " + response.getMsg());
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception, including a bad cast from a kind mismatch, is printed and swallowed
            // here.
            e.printStackTrace();
        }
    }

    @Override
    public final Object invoke(Object obj3) {
        UnitValue unitValue = UnitValue.INSTANCE;

        Object obj = target;
        Object obj2 = activity;
        Object obj3_ = text;
        Object obj4 = dialog;

        switch (kind) {
            case 0:
                // For kind 0 the argument is the range index; for example 2 picks
                // timeRanges.get(2), and an index outside the list throws.
                int intValue = ((Number) obj3).intValue();
                Activity activity2 = (Activity) obj2;
                Drawable drawable = (Drawable) obj3_;
                AppLimitationTime appLimitationTime = (AppLimitationTime) obj;

                DialogLimitTimeBinding timeViews = (DialogLimitTimeBinding) obj4;
                List mutableList = appLimitationTime.timeRanges;
                TimeRange pair = (TimeRange) mutableList.get(intValue);
                AppLimitDialogs.showTimeEditDialog(activity2, drawable, appLimitationTime, timeViews, pair, intValue);
                return unitValue;
            // Kinds 1, 2 and any other value differ only inside handleResponse, and each casts the
            // argument to Rep.
            case 1:
                Rep resultBody = (Rep) obj3;
                handleResponse(resultBody);
                return unitValue;
            case 2:
                resultBody = (Rep) obj3;
                handleResponse(resultBody);
                return unitValue;
            default:
                resultBody = (Rep) obj3;
                handleResponse(resultBody);
                return unitValue;
        }
    }

    /**
     * Fills the same fields as the first constructor, with the parameters in a different order;
     * text must be a String and dialog a Ref.ObjectRef, as the kind 2 and default paths expect.
     */
    public ResultCallback(Object target, String text, Ref.ObjectRef dialog, Activity activity, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.dialog = dialog;
        this.activity = activity;
    }
}
