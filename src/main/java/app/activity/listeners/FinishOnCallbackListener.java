/*
 * Implements dh.yn so that dh() and the three-argument yn both finish the delegate activity, while
 * the no-argument yn does nothing.
 */
package app.activity.listeners;

import com.byazt.ele.dh;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class FinishOnCallbackListener
implements dh.yn {
  public final TTDelegateActivity activity;

  public FinishOnCallbackListener(final TTDelegateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void dh() {
    activity.finish();
  }

  /**
   * Left empty, so this callback leaves the activity open.
   */
  @Override
  public final void yn() {
  }

  @Override
  public final void yn(
    final int code,
    final String message,
    final boolean flag)
  {
    // Code, message and flag are ignored; any outcome reported here finishes the activity.
    activity.finish();
  }
}
