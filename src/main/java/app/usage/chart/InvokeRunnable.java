/*
 * Runnable that calls invoke() on a stored ChoiceCallback; both caseId branches do the same.
 * ScrollPositionListener posts one with View.postDelayed, so the callback runs on the main thread
 * after the delay and can be cancelled with removeCallbacks.
 */
package app.usage.chart;

import functions.ChoiceCallback;
import intrinsics.KotlinIntrinsics;

public final class InvokeRunnable implements Runnable {
    public final int caseId;
    public final ChoiceCallback task;

    public InvokeRunnable(ChoiceCallback choiceCallback, int caseId) {
        this.caseId = caseId;
        this.task = choiceCallback;
    }

    @Override
    public final void run() {
        ChoiceCallback choiceCallback = this.task;
        switch (this.caseId) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(choiceCallback, "$tmp0");
                choiceCallback.invoke();
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(choiceCallback, "$tmp0");
                choiceCallback.invoke();
                return;
        }
    }
}
