/*
 * Click listener that, on each click, hands the native page activity a new PageActionListener
 * bound to this listener, so the outcomes come back to that same activity.
 */
package app.activity.listeners;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;

public final class PageClickListener
implements View.OnClickListener {
  public final TTNativePageActivity activity;

  public PageClickListener(final TTNativePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(
    final View view)
  {
    activity.yn(
      new PageActionListener(this));
  }
}
