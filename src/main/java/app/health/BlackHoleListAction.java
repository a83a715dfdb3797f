/*
 * Acts as a no-argument callback that either starts a block for its activity through BlockManager
 * or hands a new instance, fixed at index 0, to DialogHelper's confirmation dialog. Both outer
 * branches run the same code, and each returns the shared unit value.
 */
package app.health;

import com.w.appusage.ui.service.BlackHoleListActivity;
import com.w.appusage.ui.service.BlockTimingActivity;

import app.result.UnitValue;
import app.usage.chart.BlockManager;

import S4.LambdaBase;
import functions.ChoiceCallback;

import prompt.DialogHelper;

// Index 0 starts blocking right away; any other index asks for confirmation and then runs index 0.
public final class BlackHoleListAction extends LambdaBase implements ChoiceCallback {
    /**
     * Only 0 takes the direct start; every other value takes the confirmation route.
     */
    public final int index;
    public final BlackHoleListActivity activity;

    public BlackHoleListAction(BlackHoleListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        BlackHoleListActivity activity = this.activity;
        int index = this.index;
        switch (index) {
            case 0:
                switch (index) {
                    case 0: {
                        int defaultValue = BlockTimingActivity.DEFAULT_VALUE;
                        // Starts the block on the owning activity, passing null as the second
                        // argument.
                        BlockManager.startBlock(activity, null);
                        break;
                    }
                    default:
                        // A new action with index 0 is handed to the dialog, so confirming reaches
                        // the direct-start case and cannot re-enter this branch.
                        DialogHelper.showConfirmDialog(activity, new BlackHoleListAction(activity, 0));
                        break;
                }
                // Callers get only this unit value back and cannot tell which path ran.
                return unit;
            default:
                switch (index) {
                    case 0: {
                        int defaultValue = BlockTimingActivity.DEFAULT_VALUE;
                        BlockManager.startBlock(activity, null);
                        break;
                    }
                    default:
                        DialogHelper.showConfirmDialog(activity, new BlackHoleListAction(activity, 0));
                        break;
                }
                return unit;
        }
    }
}
