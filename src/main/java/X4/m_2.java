/*
 * Forwards a semicolon-separated code list to TextNormalizer.normalize and returns that result
 * unchanged.
 */
package X4;

import strings.TextNormalizer;

/**
 * The code-list tidier under a second made-up name: {@code M("1;3;5;")} gives "1;3;5" (see
 * {@link TextNormalizer#normalize}).
 */
public final class m_2 {
    private m_2() {
    }

    public static String M(String codes) {
        return TextNormalizer.normalize(codes);
    }
}
