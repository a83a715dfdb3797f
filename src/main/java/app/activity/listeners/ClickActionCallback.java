/*
 * Callback that reports its stored text through gv.yn, with or without a received value, and then
 * finishes the held delegate activity in both cases.
 */
package app.activity.listeners;

import com.byazt.ja.gv;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class ClickActionCallback
extends com.byazt.lm.r_2 {
  public final TTDelegateActivity activity;

  public final String text;

  public ClickActionCallback(final TTDelegateActivity activity, final String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void yn() {
    gv.yn(this.text);
    activity.finish();
  }

  @Override
  public final void yn(
    final String value)
  {
    // The received value is forwarded together with the stored text before finishing.
    gv.yn(this.text, value);
    activity.finish();
  }
}
