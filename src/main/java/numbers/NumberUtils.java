package numbers;

/**
 * Number parsing that answers null instead of throwing (stand-in over the Kotlin library's
 * String.toIntOrNull).
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static Integer toIntOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
