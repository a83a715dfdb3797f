/*
 * Holds one export function per dialog button, so each button runs its own export.
 */
package screen;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * A button of the export format dialog: runs the export chosen with it (0 spreadsheet, 1 text).
 */
public final class FormatClickListener implements DialogInterface.OnClickListener {
    public final Function0 export;
    public final int format;

    public FormatClickListener(Function0 export, int format) {
        this.export = export;
        this.format = format;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is ignored, because this listener already holds its export.
        export.invoke();
    }
}
