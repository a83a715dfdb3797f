/*
 * Removes one trailing semicolon, so "1;;" becomes "1;". A null input throws NullPointerException
 * from endsWith.
 */
package strings;

/**
 * Tidies a list of codes built as "1;3;5;": the trailing separator goes, giving "1;3;5".
 */
public final class TextNormalizer {
    private TextNormalizer() {
    }

    public static String normalize(String codes) {
        return codes.endsWith(";") ? codes.substring(0, codes.length() - 1) : codes;
    }
}
