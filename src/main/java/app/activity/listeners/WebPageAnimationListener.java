/*
 * Animator callback whose state, fixed at construction, chooses what happens to the seven-screen
 * web page activity when an animation ends: its F, G, H and O fields change, W or L is shown or
 * hidden, W.yn() is called, or the activity finishes.
 */
package app.activity.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.byazt.aw.BottomGradientHintView;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class WebPageAnimationListener
extends AnimatorListenerAdapter {
  public final int state;

  public final TTSevenScreenWebPageActivity activity;

  public WebPageAnimationListener(final TTSevenScreenWebPageActivity activity, final int state) {
    this.state = state;
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(
    final Animator animator)
  {
    switch (state) {
      // Any state outside 0 to 4 hides L and W, each only if it is present.
      default:
        if (activity.L != null) {
          activity.L.setVisibility(View.GONE);
        }

        if (activity.W != null) {
          activity.W.setVisibility(View.GONE);
        }
        return;
      case 4:
        activity.F = true;
        activity.H = false;
        activity.O = activity.I;
        if (activity.W != null) {
          activity.W.setVisibility(View.VISIBLE);
        }
        return;
      case 3:
        if (activity.W != null) {
          activity.W.yn();
        }
        return;
      case 2:
        activity.G = false;
        activity.H = false;
        activity.O = activity.I;
        return;
      case 1:
        activity.G = true;
        activity.H = false;
        // State 1 zeroes O, hides W and then passes 0.0f to the activity's F method.
        activity.O = 0.0f;
        if (activity.W != null) {
          activity.W.setVisibility(View.GONE);
        }
        activity.F(0.0f);
        return;
      case 0:
        // State 0 clears F, G and H before finishing the activity.
        activity.F = false;
        activity.G = false;
        activity.H = false;
        activity.finish();
    }
  }
}
