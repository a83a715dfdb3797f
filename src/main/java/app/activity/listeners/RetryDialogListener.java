/*
 * Three-button dialog callback for a delegate activity: dh reports the url through tv.u and
 * finishes, yn reports it through tv.dh and finishes, and ja either finishes or swaps dialogs.
 * Callback ja does nothing unless the activity's field f is non-null.
 */
package app.activity.listeners;

import android.app.Dialog;

import com.byazt.hs.gv;
import com.byazt.ja.tv;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class RetryDialogListener
implements com.byazt.hs.l_2.yn {
  public final Dialog dialog;

  /**
   * Fixed at construction; decides whether ja finishes the activity or swaps to the stored dialog.
   */
  public final boolean replaceMode;

  public final TTDelegateActivity activity;

  public final String url;

  public RetryDialogListener(final TTDelegateActivity activity, final String url, final boolean replaceMode, final gv dialog) {
    this.activity = activity;
    this.url = url;
    this.replaceMode = replaceMode;
    this.dialog = dialog;
  }

  @Override
  public final void dh(
    final Dialog dialog)
  {
    tv.u(this.url);
    activity.finish();
  }

  @Override
  public final void ja(
    final Dialog dialog)
  {
    if (activity.f != null) {
      // In replace mode ja behaves like dh; otherwise the stored dialog, if any, is shown before f
      // is dismissed, and the activity stays open.
      if (this.replaceMode) {
        tv.u(this.url);
        activity.finish();
      }
      else {
        Dialog pending = this.dialog;
        if (pending != null) {
          pending.show();
        }
        activity.f.dismiss();
      }
    }
  }

  @Override
  public final void yn(
    final Dialog dialog)
  {
    tv.dh(this.url);
    activity.finish();
  }
}
