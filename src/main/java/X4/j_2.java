package X4;

import kotlin.text.StringsKt;

/** Stand-in for kotlin.text.StringsKt.toIntOrNull under a made-up name. */
public final class j_2 {
    private j_2() {
    }

    /** The decimal number in the text, or null when it is not one. */
    public static Integer C(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
