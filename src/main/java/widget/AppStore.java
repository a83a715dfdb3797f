package widget;

import app.usage.support.UsageUtils;

/**
 * The font-loaded callback under the name the typeface loader of ResourceHolder takes (AppCompat's
 * FontCallback); CompatHelper.loadFont reports to it.
 */
public abstract class AppStore extends UsageUtils {
}
