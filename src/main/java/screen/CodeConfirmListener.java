/*
 * Bridges the activation-code dialog's OK button to MultiClickListener. It copies the dialog out
 * of the activity's Ref.ObjectRef into the holder type that listener expects, then passes the
 * click on.
 */
package screen;

import android.content.DialogInterface;

import com.w.appusage.ui.ExportActivity;

import S4.DialogHolder;
import app.usage.ui.MultiClickListener;
import kotlin.jvm.internal.Ref;

/**
 * OK on the activation-code dialog of the experimental export: the check of MultiClickListener case
 * {@code kind} (2), which takes the dialog in a DialogHolder where ExportActivity keeps it in a
 * Ref.ObjectRef.
 */
public final class CodeConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ExportActivity activity;
    public final Ref.ObjectRef dialogRef;

    public CodeConfirmListener(int kind, ExportActivity activity, Ref.ObjectRef dialogRef) {
        this.kind = kind;
        this.activity = activity;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogHolder holder = new DialogHolder();
        // The ref is read at click time, not at construction, so a dialog stored in it after this
        // listener was made is still handed on.
        holder.value = dialogRef.element;
        new MultiClickListener(kind, activity, holder).onClick(dialogInterface, which);
    }
}
