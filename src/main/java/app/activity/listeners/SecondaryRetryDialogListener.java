/*
 * Works like RetryDialogListener but checks and dismisses the activity's field k instead of f: dh
 * and yn report the url through tv.u and tv.dh before finishing, and ja acts only while k is
 * non-null.
 */
package app.activity.listeners;

import android.app.Dialog;

import com.byazt.hs.dh;
import com.byazt.hs.gv;
import com.byazt.ja.tv;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class SecondaryRetryDialogListener
implements dh.yn {
  public final Dialog dialog;

  public final String url;

  public final TTDelegateActivity activity;

  public final boolean replaceMode;

  public SecondaryRetryDialogListener(final TTDelegateActivity activity, final String url, final boolean replaceMode, final gv dialog) {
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
    if (activity.k != null) {
      // When replaceMode is true, ja reports through tv.u and finishes. When it is false, ja shows
      // the stored dialog if there is one, then dismisses k and keeps the activity open.
      if (this.replaceMode) {
        tv.u(this.url);
        activity.finish();
      }
      else {
        Dialog pending = this.dialog;
        if (pending != null) {
          pending.show();
        }
        activity.k.dismiss();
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
