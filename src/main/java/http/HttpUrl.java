/*
 * Wraps a parsed okhttp3.HttpUrl: the constructor takes or parses it once and copies scheme, host
 * and port into fields, and every instance method reads from it. The static methods work on plain
 * strings instead: queryStringToNamesAndValues splits a query, percentDecode undoes %XX escapes,
 * and canonicalize writes them. Each of the two text methods first scans for a character that
 * needs work and returns a plain substring when there is none; otherwise it switches to a
 * Buffer-based slow path.
 */
package http;

import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.http.ServerUrl;
import app.usage.ui.DatePickerDialog;
import okio.Buffer;

/**
 * Stand-in for OkHttp's HttpUrl under a made-up name. A URL built by the app's URL builder is parsed
 * by the real okhttp3.HttpUrl, which every member hands on to; the static helpers are OkHttp's
 * encoding rules (which OkHttp keeps package-private).
 */
public final class HttpUrl extends ServerUrl {
    /**
     * Upper-case digits, so canonicalize always writes escapes like %2F rather than %2f. The index
     * is a nibble from 0 to 15.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public final String scheme;
    public final String host;
    public final int port;
    /**
     * All accessors and equals/hashCode go through this object, so the copied fields above always
     * agree with it.
     */
    private final okhttp3.HttpUrl url;

    /** The URL that the builder (kind 1 of DatePickerDialog) holds. */
    public HttpUrl(DatePickerDialog builder) {
        // okhttp3.HttpUrl.get throws IllegalArgumentException when the builder's text is not a
        // valid http or https URL.
        this(okhttp3.HttpUrl.get(builder.toString()));
    }

    public HttpUrl(okhttp3.HttpUrl url) {
        // The superclass gets the decoded path segments; encodedPathSegments() gives the escaped
        // ones.
        super(url.pathSegments());
        this.url = url;
        this.scheme = url.scheme();
        this.host = url.host();
        this.port = url.port();
    }

    public String encodedUsername() {
        return url.encodedUsername();
    }

    public String encodedPassword() {
        return url.encodedPassword();
    }

    public List<String> encodedPathSegments() {
        return url.encodedPathSegments();
    }

    public String encodedQuery() {
        return url.encodedQuery();
    }

    public URI uri() {
        return url.uri();
    }

    /** The whole URL as text. */
    public String getUrlString() {
        return url.toString();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    @Override
    public boolean equals(Object other) {
        // Only another HttpUrl wrapper can be equal; an okhttp3.HttpUrl passed in directly gives
        // false. hashCode uses the same wrapped URL, so equal wrappers hash alike.
        return other instanceof HttpUrl && ((HttpUrl) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    /** 80 for http, 443 for https, -1 otherwise. */
    public static int defaultPort(String scheme) {
        return okhttp3.HttpUrl.defaultPort(scheme);
    }

    /** Splits an encoded query into names and values, a null value for a name without '='. */
    public static List<String> queryStringToNamesAndValues(String encodedQuery) {
        List<String> result = new ArrayList<>();
        // The loop runs while pos <= length so that a final empty piece is still emitted: "a=1&b"
        // gives [a, 1, b, null], "a&" gives [a, null, "", null], and "" gives ["", null].
        for (int pos = 0; pos <= encodedQuery.length(); ) {
            int ampersandOffset = encodedQuery.indexOf('&', pos);
            if (ampersandOffset == -1) {
                ampersandOffset = encodedQuery.length();
            }
            // '=' is searched from pos to the end, so an '=' that lies past the next '&' belongs
            // to a later pair: in "a&b=2" the first pair is a with a null value.
            int equalsOffset = encodedQuery.indexOf('=', pos);
            if (equalsOffset == -1 || equalsOffset > ampersandOffset) {
                result.add(encodedQuery.substring(pos, ampersandOffset));
                result.add(null);
            } else {
                result.add(encodedQuery.substring(pos, equalsOffset));
                // Only the first '=' splits a pair, so "k=x=y" yields k and x=y.
                result.add(encodedQuery.substring(equalsOffset + 1, ampersandOffset));
            }
            // Steps past the '&' itself; after the last piece, pos becomes length + 1 and the loop
            // ends.
            pos = ampersandOffset + 1;
        }
        return result;
    }

    /** Decodes %XX escapes (and '+' as a space when plusIsSpace) in input[pos, limit). */
    public static String percentDecode(String encoded, int pos, int limit, boolean plusIsSpace) {
        // Fast path: if no '%' (or no '+' when plusIsSpace) occurs in the range, the substring is
        // returned without a buffer.
        for (int i = pos; i < limit; i++) {
            char c = encoded.charAt(i);
            if (c == '%' || (c == '+' && plusIsSpace)) {
                Buffer out = new Buffer();
                // Everything before the first escape is copied unchanged.
                out.writeUtf8(encoded, pos, i);
                int codePoint;
                for (int j = i; j < limit; j += Character.charCount(codePoint)) {
                    codePoint = encoded.codePointAt(j);
                    // An escape needs two characters after '%' inside the range, and both must be
                    // hex digits. Otherwise the '%' is written literally, so "%4" or "%zz" stays
                    // unchanged.
                    if (codePoint == '%' && j + 2 < limit) {
                        int d1 = decodeHexDigit(encoded.charAt(j + 1));
                        int d2 = decodeHexDigit(encoded.charAt(j + 2));
                        if (d1 != -1 && d2 != -1) {
                            // Decoded bytes, not characters, go into the buffer, so several
                            // escapes can form one multi-byte UTF-8 character when readUtf8 runs.
                            // For "%41": d1 is 4, d2 is 1, (4 << 4) + 1 = 65, which is 'A'.
                            out.writeByte((d1 << 4) + d2);
                            // Together with the loop step of one, this skips all three characters
                            // of the escape.
                            j += 2;
                            continue;
                        }
                    } else if (codePoint == '+' && plusIsSpace) {
                        out.writeByte(' ');
                        continue;
                    }
                    out.writeUtf8CodePoint(codePoint);
                }
                return out.readUtf8();
            }
        }
        return encoded.substring(pos, limit);
    }

    /**
     * Percent-encodes input[pos, limit): control characters, non-ASCII when asciiOnly, the
     * characters of encodeSet, '%' unless already encoded (and, when strict, followed by two hex
     * digits), and '+' when plusIsSpace. Tabs and line breaks are dropped from encoded input.
     */
    public static String canonicalize(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded,
                                      boolean strict, boolean plusIsSpace, boolean asciiOnly, Charset charset) {
        int codePoint;
        for (int i = pos; i < limit; i += Character.charCount(codePoint)) {
            codePoint = input.codePointAt(i);
            // Same test as the slow path. A tab or line break is below 0x20, so it also sends the
            // input to the slow path, where it may be dropped.
            if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && asciiOnly)
                    || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%' && (!alreadyEncoded || (strict && !percentEncoded(input, i, limit))))
                    || (codePoint == '+' && plusIsSpace)) {
                Buffer out = new Buffer();
                out.writeUtf8(input, pos, i);
                // The slow path restarts at i, the first character that needs work; the prefix was
                // already copied above.
                canonicalize(out, input, i, limit, encodeSet, alreadyEncoded, strict, plusIsSpace, asciiOnly, charset);
                return out.readUtf8();
            }
        }
        return input.substring(pos, limit);
    }

    private static void canonicalize(Buffer out, String input, int pos, int limit, String encodeSet, boolean alreadyEncoded,
                                     boolean strict, boolean plusIsSpace, boolean asciiOnly, Charset charset) {
        Buffer encodedCharBuffer = null;
        int codePoint;
        for (int i = pos; i < limit; i += Character.charCount(codePoint)) {
            codePoint = input.codePointAt(i);
            // Only already-encoded input drops these characters; otherwise they fall to the branch
            // below and are escaped, "\n" becoming %0A.
            if (alreadyEncoded && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                continue;
            } else if (codePoint == '+' && plusIsSpace) {
                // In encoded input '+' already means a space and is kept. In raw input it is
                // escaped to %2B, so a later decode with plusIsSpace does not turn it into a
                // space.
                out.writeUtf8(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && asciiOnly)
                    || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%' && (!alreadyEncoded || (strict && !percentEncoded(input, i, limit))))) {
                if (encodedCharBuffer == null) {
                    encodedCharBuffer = new Buffer();
                }
                // A null charset means UTF-8. Any other charset encodes the character's UTF-16
                // units in that charset before escaping.
                if (charset == null || charset.equals(StandardCharsets.UTF_8)) {
                    encodedCharBuffer.writeUtf8CodePoint(codePoint);
                } else {
                    encodedCharBuffer.writeString(input, i, i + Character.charCount(codePoint), charset);
                }
                // Each byte becomes its own escape, so a character that encodes to two bytes
                // yields two %XY triples.
                while (!encodedCharBuffer.exhausted()) {
                    // Masking gives a value from 0 to 255, whose high and low nibbles then index
                    // HEX_DIGITS; e.g. a space, 0x20, becomes %20.
                    int b = encodedCharBuffer.readByte() & 0xff;
                    out.writeByte('%');
                    out.writeByte(HEX_DIGITS[(b >> 4) & 0xf]);
                    out.writeByte(HEX_DIGITS[b & 0xf]);
                }
            } else {
                out.writeUtf8CodePoint(codePoint);
            }
        }
    }

    private static boolean percentEncoded(String encoded, int pos, int limit) {
        // Needs a '%' and two hex digits within the range. In strict mode a '%' that fails this
        // test, as in "%zz", is itself escaped to %25.
        return pos + 2 < limit && encoded.charAt(pos) == '%'
                && decodeHexDigit(encoded.charAt(pos + 1)) != -1 && decodeHexDigit(encoded.charAt(pos + 2)) != -1;
    }

    /**
     * Accepts both letter cases. -1 marks a non-hex character, which every caller treats as an
     * invalid escape.
     */
    private static int decodeHexDigit(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }
}
