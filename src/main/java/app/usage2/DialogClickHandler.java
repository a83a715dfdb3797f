/*
 * A click listener that swaps one account dialog for another. It builds and shows the next dialog,
 * wires that dialog's buttons to FormClickHandler or to a further DialogClickHandler, and then
 * dismisses the dialog held in the ObjectRef it was given. Each new dialog gets a fresh ObjectRef
 * whose element is set to the shown AlertDialog. That same ref goes to the new dialog's listeners,
 * so they can close it later.
 */
package app.usage2;

import com.w.appusage.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import app.config.ConfigStore;
import M3.DialogBinding;
import app.usage.chart.BlockManager;

import com.w.appusage.view.EmailAutoCompleteTextView;
import com.w.appusage.view.LoadingBtn;

import binding.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 opens the registration dialog, type 1 the password-reset dialog, and any other value
 * calls BlockManager.showDialog. In every case the dialog held in dialog.element is dismissed
 * afterwards.
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final int type;
    public final Activity activity;
    /**
     * A shared box whose element is the AlertDialog this click closes. It may still be empty,
     * which onClick checks before dismissing.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef dialog;

    public DialogClickHandler(Activity activity, kotlin.jvm.internal.Ref.ObjectRef dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        kotlin.jvm.internal.Ref.ObjectRef dialog = this.dialog;
        Activity activity = this.activity;
        switch (type) {
            case 0:
                {
                    // Each check throws if a captured value is null; the quoted names are the
                    // names of the captured variables.
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    AppStore store = AppStoreHolder.store;
                    try {
                        // The ref is still empty when the listeners below capture it. It is filled
                        // at the show() call, before any click on the new dialog can arrive, so
                        // the listeners find the dialog in it.
                        kotlin.jvm.internal.Ref.ObjectRef holder = new kotlin.jvm.internal.Ref.ObjectRef();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.register);
                        ActivityBinding binding = ActivityBinding.inflate(LayoutInflater.from(activity));
                        ((LoadingBtn) binding.submitButton).setText(R.string.register);
                        ((LoadingBtn) binding.submitButton).setOnClickListener(new FormClickHandler(binding, activity, holder, 0));
                        // Type 2 takes the default branch: it opens BlockManager's dialog and then
                        // dismisses this registration dialog through holder.
                        binding.linkText.setOnClickListener(new DialogClickHandler(activity, holder, 2));
                        try {
                            binding.linkText.getPaint().setFlags(8);
                            binding.linkText.getPaint().setAntiAlias(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If any step above throws, the exception is dropped and no new dialog is
                        // shown, but the old dialog is still dismissed below.
                        holder.element = builder.setView((ScrollView) binding.root).show();
                    } catch (Exception e) {}
                    // This runs after show(), so on success the new dialog is already up before
                    // the old one closes.
                    Dialog existing = (AlertDialog) dialog.element;
                    if (existing != null) {
                        existing.dismiss();
                    }
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    AppStore store = AppStoreHolder.store;
                    // The success path leaves outer. A failure while building leaves inner, and a
                    // failure in the second try falls out of it; both of those reach the
                    // printStackTrace. Every path then dismisses the old dialog.
                    outer: {
                        Throwable error;
                        inner: {
                            kotlin.jvm.internal.Ref.ObjectRef holder;
                            AlertDialog.Builder builder;
                            DialogBinding binding;
                            try {
                                holder = new kotlin.jvm.internal.Ref.ObjectRef();
                                builder = new AlertDialog.Builder(activity);
                                builder.setTitle(R.string.find_password);
                                binding = DialogBinding.inflate(LayoutInflater.from(activity));
                            } catch (Exception e1) {
                                error = e1;
                                break inner;
                            }
                            // Both buttons are cast to LoadingBtn. The submit button sends the
                            // reset request (FormClickHandler type 1), and the secondary button
                            // asks for a mail code (type 2).
                            View secondaryButton = binding.sendCodeButton;
                            View submitButton = binding.submitButton;
                            // The LongRef made in this try starts at 0. The first send-code click
                            // is therefore far more than 120 seconds past it and is never told to
                            // wait.
                            try {
                                ((EmailAutoCompleteTextView) binding.emailInput).setText((CharSequence) ConfigStore.instance.get("", "a"));
                                ((LoadingBtn) submitButton).setText(R.string.ok);
                                ((LoadingBtn) submitButton).setOnClickListener(new FormClickHandler(binding, activity, holder, 1));
                                ((LoadingBtn) secondaryButton).setText(R.string.get_code);
                                // Created per dialog. Its field element is the reference time for the
                                // send-code wait in FormClickHandler.
                                kotlin.jvm.internal.Ref.LongRef progress = new kotlin.jvm.internal.Ref.LongRef();
                                ((LoadingBtn) secondaryButton).setOnClickListener(new FormClickHandler(binding, activity, progress, 2));
                                holder.element = builder.setView(binding.root).show();
                                break outer;
                            } catch (Exception e1) {
                                error = e1;
                            }
                        }
                        // This is reached only when building the dialog failed; the old dialog is
                        // dismissed afterwards all the same.
                        error.printStackTrace();
                    }
                    Dialog existing = (AlertDialog) dialog.element;
                    if (existing != null) {
                        existing.dismiss();
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    AppStore store = AppStoreHolder.store;
                    // Any other type lands here, including the 2 that the registration dialog's
                    // link text uses.
                    BlockManager.showDialog(activity, DependencyFactory.unitFactory);
                    Dialog existing = (AlertDialog) dialog.element;
                    if (existing != null) {
                        existing.dismiss();
                    }
                    return;
                }
        }
    }
}
