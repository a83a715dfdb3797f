package X4;

import java.util.List;
import kotlin.text.StringsKt;

/** Stand-in for kotlin.text.StringsKt.split under a made-up name. */
public final class l_2 {
    private l_2() {
    }

    /** split(vararg delimiters): the parts between the delimiters, empty ones kept. */
    public static List<String> J(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
