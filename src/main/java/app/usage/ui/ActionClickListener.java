/*
 * Adapts a ChoiceCallback to a dialog button listener, so one class can serve several dialog
 * buttons. Whichever button is pressed, onClick null-checks the stored callback and invokes it
 * once. The actionType only picks which branch runs; every branch ends in the same invoke and
 * differs just in the name reported if the callback is null.
 */
package app.usage.ui;

import android.content.DialogInterface;

import com.w.appusage.ui.ExportActivity;

import functions.ChoiceCallback;
import app.helper.ActivityHelper;
import intrinsics.KotlinIntrinsics;

public final class ActionClickListener implements DialogInterface.OnClickListener{
    public final int actionType;
    public final ChoiceCallback action;

    public ActionClickListener(ChoiceCallback action,int actionType) {
        this.actionType = actionType;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityHelper helper;
        switch (this.actionType){
            case 0:  helper = ExportActivity.DEFAULTS;
                ChoiceCallback excel = this.action;
                KotlinIntrinsics.checkNotNullParameter(excel,"$excel");
                excel.invoke();
                return;
            case 1:  helper=ExportActivity.DEFAULTS;
                ChoiceCallback txt = this.action;
                KotlinIntrinsics.checkNotNullParameter(txt,"$txt");
                txt.invoke();
                break;
            default:  KotlinIntrinsics.checkNotNullParameter(this.action,"$onAgree");
                ChoiceCallback  action = this.action;
                action.invoke();
        }
    }

    /** The same listener for an action given as a plain Function0 (SplashActivity2's consent button). */
    public ActionClickListener(kotlin.jvm.functions.Function0 action, int actionType) {
        // The method reference wraps the Function0 so the main constructor can store a
        // ChoiceCallback that forwards to it; actionType passes through unchanged.
        this((ChoiceCallback) action::invoke, actionType);
    }
}
