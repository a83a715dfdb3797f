/*
 * A ClickableSpan that runs a stored no-argument action when its text is tapped. Both branches of
 * the kind switch do the same thing: they check that the clicked view is non-null and then invoke
 * the action once. The stored kind therefore does not change the outcome.
 */
package app.util;

import app.usage.ui.SplashActions;

import android.text.style.ClickableSpan;
import android.view.View;

import checks.Checks;

import functions.ChoiceCallback;

public final class ClickableLinkSpan extends ClickableSpan {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onClickAction;

    public ClickableLinkSpan(SplashActions action, int kind) {
        super();
        this.kind = kind;
        this.onClickAction = action;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        kotlin.jvm.functions.Function0 action = onClickAction;
        switch (kind) {
            case 0:
                {
                    Checks.checkParameter(view, "widget");
                    action.invoke();
                    return;
                }
            default:
                {
                    Checks.checkParameter(view, "widget");
                    action.invoke();
                    return;
                }
        }
    }
}
