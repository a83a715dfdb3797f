/*
 * Handles a failed splash ad for SplashActivity2 by logging the error message and then trying
 * another ad through loadGdtAd.
 */
package app.usage.ui;

import com.w.appusage.ui.SplashActivity2;

import ads.c_2;

import ads.AdLoadListener;
import ads.SplashAdListener;
import app.usage2.AppUsageUtils;

public final class SplashErrorListener implements AdLoadListener, SplashAdListener {
    public final SplashActivity2 activity;

    public SplashErrorListener(SplashActivity2 activity) {
        this.activity = activity;
    }

    /**
     * A null message is logged as an empty string. An exception from the fallback load is printed
     * rather than rethrown, so onError itself does not fail from it.
     */
    public void onError(c_2 adError) {
        String msg = adError.getMsg();
        if (msg == null) {
            msg = "";
        }
        AppUsageUtils.logDebug(this, msg);
        try {
            SplashActivity2 splashActivity2 = this.activity;
            int i = SplashActivity2.defaultValue;
            splashActivity2.loadGdtAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
