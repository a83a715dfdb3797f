/*
 * Yes/no dialog callback that reports its url through tv.dh on yes or through tv.ja on no. It
 * finishes the delegate activity after either answer, and it does not use the dialog argument.
 */
package app.activity.listeners;

import android.app.Dialog;

import com.byazt.ja.tv;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class YesNoDialogListener
implements com.byazt.hs.s_2.yn {

  public final TTDelegateActivity activity;

  public final String url;

  public YesNoDialogListener(final TTDelegateActivity activity, final String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public final void onClickNo(
    final Dialog dialog)
  {
    tv.ja(this.url);
    activity.finish();
  }

  @Override
  public final void onClickYes(
    final Dialog dialog)
  {
    tv.dh(this.url);
    activity.finish();
  }
}
