package callback;

import android.graphics.Typeface;

/**
 * The result of a font load (as ResourcesCompat.FontCallback reports it): the typeface, or the reason code
 * of the failure.
 */
public interface Callback {
    void onTypefaceLoaded(Typeface typeface);

    void onIntResult(int value);
}
