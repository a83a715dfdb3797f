/*
 * Click listener that finishes its native page activity whenever a view it is attached to is
 * clicked.
 */
package app.activity.listeners;

import android.view.View;

import com.byazt.kl.BaseThemeActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;

public final class CloseClickListener
implements View.OnClickListener {
  public final TTNativePageActivity activity;
  public final int action;
  public CloseClickListener(TTNativePageActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }
  @Override
  public final void onClick(final View view) {
    BaseThemeActivity target = this.activity;
    // Action 0 and every other value reach finish in the same way, so the stored action does not
    // change the outcome.
    switch (action){
      case 0: {
        target.finish();
        return;
      }
      default: {
        target.finish();
      }
    }
  }
}
