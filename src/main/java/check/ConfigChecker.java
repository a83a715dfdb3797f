package check;

import android.content.Context;

import java.util.Locale;

import app.result.SynchronizedLazy;
import R4.a_2;

/**
 * Tells whether the Chinese-language extras (the daily poem, the holiday tip) apply: true when the
 * context's locale is Chinese.
 */
public final class ConfigChecker {
    public static final SynchronizedLazy instance = new SynchronizedLazy(new a_2() {
        @Override
        public Object invoke() {
            return new ConfigChecker();
        }
    });

    public static boolean isEnabled(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
