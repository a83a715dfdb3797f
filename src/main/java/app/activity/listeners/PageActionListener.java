/*
 * Callback created by PageClickListener that reaches the native page activity through its owner:
 * dh() and the three-argument yn call q(), and the no-argument yn calls cl().
 */
package app.activity.listeners;

import com.byazt.ele.dh;

public final class PageActionListener
implements dh.yn {
  public final PageClickListener owner;

  public PageActionListener(final PageClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void dh() {
    owner.activity.q();
  }

  @Override
  public final void yn() {
    owner.activity.cl();
  }

  @Override
  public final void yn(
    final int code,
    final String message,
    final boolean flag)
  {
    owner.activity.q();
  }
}
