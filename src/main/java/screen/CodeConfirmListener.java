package screen;

import android.content.DialogInterface;

import com.w.appusage.ui.ExportActivity;

import app.usage.ui.MultiClickListener;
import kotlin.jvm.internal.Ref;

/**
 * OK on the activation-code dialog of the experimental export: the check of MultiClickListener case
 * {@code kind} (2), which takes the dialog in a Ref.ObjectRef of its own (ExportActivity keeps it in
 * another Ref.ObjectRef).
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
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = dialogRef.element;
        new MultiClickListener(kind, activity, holder).onClick(dialogInterface, which);
    }
}
