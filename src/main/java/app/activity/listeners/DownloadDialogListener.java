/*
 * Dialog callback for a delegate activity tied to one code id and url. Callbacks ja and yn report
 * the url through tv and finish the activity. Callback dh hands the code id and url back to the
 * activity. Callbacks l, r and u look up an ad object by code id and open one of its links through
 * activity.q with mode 1, 3 or 2.
 */
package app.activity.listeners;

import android.app.Dialog;

import com.byazt.di.pb;
import com.byazt.di.r_2;
import com.byazt.hs.ja;
import com.byazt.ja.tv;
import com.byazt.tiq.gv;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DownloadDialogListener
implements ja.yn {
  public final String codeId;

  /**
   * Starts null and is filled from gv.yn(codeId) by whichever of l, r or u runs first; if the
   * lookup gives null it stays null and is retried on the next callback.
   */
  public r_2 cachedAd;

  public final String extraOne;

  public final String extraTwo;

  public final String tag;

  public final TTDelegateActivity activity;

  public final String url;

  public DownloadDialogListener(final TTDelegateActivity activity, final String url, final String codeId, final String tag, final String extraOne, final String extraTwo) {
    this.activity = activity;
    this.url = url;
    this.codeId = codeId;
    this.tag = tag;
    this.extraOne = extraOne;
    this.extraTwo = extraTwo;
    this.cachedAd = null;
  }

  @Override
  public final void dh(
    final Dialog dialog)
  {
    pb companion = TTDelegateActivity.o;
    activity.u(this.codeId, this.url, false, null);
  }

  @Override
  public final void ja(
    final Dialog dialog)
  {
    tv.u(this.url);
    activity.finish();
  }

  @Override
  public final void l(
    final Dialog dialog)
  {
    if (this.cachedAd == null) {
      this.cachedAd = gv.yn(this.codeId);
    }

    r_2 ad = this.cachedAd;
    // With no ad found the callback returns silently, leaving the activity open.
    if (ad == null) {
      return;
    }
    String link = ad.n();
    pb companion = TTDelegateActivity.o;

    // Mode 1 goes with the link from n(); r uses cl() with mode 3 and u uses gv() with mode 2.
    activity.q(link, this.url, 1, false, null);
  }

  @Override
  public final void r(
    final Dialog dialog)
  {
    // The tag and both extras are reported before the lookup, so this report happens even when no
    // ad is found.
    TTDelegateActivity.c(this.tag, this.extraOne, this.extraTwo);
    if (this.cachedAd == null) {
      this.cachedAd = gv.yn(this.codeId);
    }

    r_2 ad = this.cachedAd;
    if (ad == null) {
      return;
    }
    String link = ad.cl();

    activity.q(link, this.url, 3, false, null);
  }

  @Override
  public final void u(
    final Dialog dialog)
  {
    if (this.cachedAd == null) {
      this.cachedAd = gv.yn(this.codeId);
    }

    r_2 ad = this.cachedAd;
    if (ad == null) {
      return;
    }
    String link = ad.gv();
    pb companion = TTDelegateActivity.o;

    activity.q(link, this.url, 2, false, null);
  }

  @Override
  public final void yn(
    final Dialog dialog)
  {
    tv.dh(this.url);
    activity.finish();
  }
}
