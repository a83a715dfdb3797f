/*
 * Dialog callback that dismisses the dialog stored in the activity's field e and then finishes the
 * activity.
 */
package app.activity.listeners;

import android.app.Dialog;

import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DismissDialogListener
implements com.byazt.hs.u_2.yn {
  public final TTDelegateActivity activity;

  public DismissDialogListener(
    final TTDelegateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void yn(
    final Dialog dialog)
  {
    // The dialog passed in is ignored; when e is null neither the dismissal nor the finish
    // happens.
    Dialog shown = activity.e;
    if (shown != null) {
      shown.dismiss();
      activity.finish();
    }
  }
}
