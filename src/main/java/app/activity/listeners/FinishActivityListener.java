/*
 * Dialog callback that finishes the held delegate activity on each call, ignoring which dialog is
 * passed.
 */
package app.activity.listeners;

import android.app.Dialog;

import com.byazt.hs.cl;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class FinishActivityListener
implements cl.yn {
  public final TTDelegateActivity activity;

  public FinishActivityListener(final TTDelegateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void yn(final Dialog dialog) {
    activity.finish();
  }
}
