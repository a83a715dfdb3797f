/*
 * Drives the export screen's menu actions, with each instance bound to one mode from 0 to 29. The
 * modes form five blocks of six, in the order day, app, line, unlock and sleep export. Within a
 * block starting at b, mode b+5 hands a b+4 task to DialogHelper.runChecked, b+4 shows the
 * activity's format dialog offering b+2 and b+3, and those two call the block's export method with
 * "csv" and "txt". Modes b and b+1 call the same exports directly and are never created by this
 * class itself. invoke, the ChoiceCallback entry point, only calls run().
 */
package app.usage.ui;

import S4.LambdaBase;
import functions.ChoiceCallback;
import com.w.appusage.ui.ExportActivity;
import app.helper.ActivityHelper;
import prompt.DialogHelper;
import app.result.UnitValue;

public final class ExportStepTask extends LambdaBase implements ChoiceCallback {
    // Selects which export step this instance performs.
    public final int mMode;
    public final ExportActivity activity;

    /**
     * The mode is not checked; a value outside 0 to 29 is accepted and ends up in run()'s default
     * branch.
     */
    public ExportStepTask(ExportActivity exportActivity, int i) {
        this.mMode = i;
        this.activity = exportActivity;
    }

    /**
     * Each step creates new task instances instead of reusing this one. For example, mode 11
     * builds a mode-10 task, which in turn builds mode-8 and mode-9 tasks for the dialog.
     */
    public final void run() {
        int i = this.mMode;
        ExportActivity exportActivity = this.activity;
        switch (i) {
            // Modes 0 and 1 export the same formats as 2 and 3, but they are not the ones passed
            // to the format dialog in case 4.
            case 0:
                ExportActivity.exportDay(exportActivity, "csv");
                return;
            case 1:
                ExportActivity.exportDay(exportActivity, "txt");
                return;
            case 2:
                ExportActivity.exportDay(exportActivity, "csv");
                return;
            case 3:
                ExportActivity.exportDay(exportActivity, "txt");
                return;
            // The first task passed to showFormatDialog is the CSV export and the second is the
            // TXT export; swapping the mode numbers here would swap which format each option
            // writes.
            case 4:
                ExportStepTask exportStepTask = new ExportStepTask(exportActivity, 2);
                ExportStepTask exportStepTask2 = new ExportStepTask(exportActivity, 3);
                ActivityHelper activityHelper = ExportActivity.DEFAULTS;
                exportActivity.showFormatDialog(exportStepTask, exportStepTask2);
                return;
            case 5:
                // Only this mode creates the mode-4 task, so the day-export format dialog is
                // reached through runChecked and never directly.
                DialogHelper.runChecked(exportActivity, new ExportStepTask(exportActivity, 4));
                return;
            case 6:
                ExportActivity.exportApp(exportActivity, "csv");
                return;
            case 7:
                ExportActivity.exportApp(exportActivity, "txt");
                return;
            case 8:
                ExportActivity.exportApp(exportActivity, "csv");
                return;
            case 9:
                ExportActivity.exportApp(exportActivity, "txt");
                return;
            // Same pattern for app exports: the dialog offers modes 8 (csv) and 9 (txt).
            case 10:
                ExportStepTask exportStepTask3 = new ExportStepTask(exportActivity, 8);
                ExportStepTask exportStepTask4 = new ExportStepTask(exportActivity, 9);
                ActivityHelper activityHelper2 = ExportActivity.DEFAULTS;
                exportActivity.showFormatDialog(exportStepTask3, exportStepTask4);
                return;
            case 11:
                DialogHelper.runChecked(exportActivity, new ExportStepTask(exportActivity, 10));
                return;
            case 12:
                ExportActivity.exportLine(exportActivity, "csv");
                return;
            case 13:
                ExportActivity.exportLine(exportActivity, "txt");
                return;
            case 14:
                ExportActivity.exportLine(exportActivity, "csv");
                return;
            case 15:
                ExportActivity.exportLine(exportActivity, "txt");
                return;
            // The line-export dialog offers modes 14 and 15.
            case 16:
                ExportStepTask exportStepTask5 = new ExportStepTask(exportActivity, 14);
                ExportStepTask exportStepTask6 = new ExportStepTask(exportActivity, 15);
                ActivityHelper activityHelper3 = ExportActivity.DEFAULTS;
                exportActivity.showFormatDialog(exportStepTask5, exportStepTask6);
                return;
            case 17:
                DialogHelper.runChecked(exportActivity, new ExportStepTask(exportActivity, 16));
                return;
            case 18:
                ExportActivity.exportUnlock(exportActivity, "csv");
                return;
            case 19:
                ExportActivity.exportUnlock(exportActivity, "txt");
                return;
            case 20:
                ExportActivity.exportUnlock(exportActivity, "csv");
                return;
            case 21:
                ExportActivity.exportUnlock(exportActivity, "txt");
                return;
            // The unlock-export dialog offers modes 20 and 21.
            case 22:
                ExportStepTask exportStepTask7 = new ExportStepTask(exportActivity, 20);
                ExportStepTask exportStepTask8 = new ExportStepTask(exportActivity, 21);
                ActivityHelper activityHelper4 = ExportActivity.DEFAULTS;
                exportActivity.showFormatDialog(exportStepTask7, exportStepTask8);
                return;
            case 23:
                DialogHelper.runChecked(exportActivity, new ExportStepTask(exportActivity, 22));
                return;
            case 24:
                ExportActivity.exportSleep(exportActivity, "csv");
                return;
            case 25:
                ExportActivity.exportSleep(exportActivity, "txt");
                return;
            case 26:
                ExportActivity.exportSleep(exportActivity, "csv");
                return;
            case 27:
                ExportActivity.exportSleep(exportActivity, "txt");
                return;
            // The sleep-export dialog offers modes 26 and 27.
            case 28:
                ExportStepTask exportStepTask9 = new ExportStepTask(exportActivity, 26);
                ExportStepTask exportStepTask10 = new ExportStepTask(exportActivity, 27);
                ActivityHelper activityHelper5 = ExportActivity.DEFAULTS;
                exportActivity.showFormatDialog(exportStepTask9, exportStepTask10);
                return;
            // The default covers mode 29 and also any value outside 0 to 28, so an unexpected mode
            // starts the sleep export flow instead of doing nothing.
            default:
                DialogHelper.runChecked(exportActivity, new ExportStepTask(exportActivity, 28));
                return;
        }
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.mMode) {
            case 0:
                run();
                return unitValue;
            case 1:
                run();
                return unitValue;
            case 2:
                run();
                return unitValue;
            case 3:
                run();
                return unitValue;
            case 4:
                run();
                return unitValue;
            case 5:
                run();
                return unitValue;
            case 6:
                run();
                return unitValue;
            case 7:
                run();
                return unitValue;
            case 8:
                run();
                return unitValue;
            case 9:
                run();
                return unitValue;
            case 10:
                run();
                return unitValue;
            case 11:
                run();
                return unitValue;
            case 12:
                run();
                return unitValue;
            case 13:
                run();
                return unitValue;
            case 14:
                run();
                return unitValue;
            case 15:
                run();
                return unitValue;
            case 16:
                run();
                return unitValue;
            case 17:
                run();
                return unitValue;
            case 18:
                run();
                return unitValue;
            case 19:
                run();
                return unitValue;
            case 20:
                run();
                return unitValue;
            case 21:
                run();
                return unitValue;
            case 22:
                run();
                return unitValue;
            case 23:
                run();
                return unitValue;
            case 24:
                run();
                return unitValue;
            case 25:
                run();
                return unitValue;
            case 26:
                run();
                return unitValue;
            case 27:
                run();
                return unitValue;
            case 28:
                run();
                return unitValue;
            default:
                run();
                return unitValue;
        }
    }
}
