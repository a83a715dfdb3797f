/*
 * Validates HTTP header names and values by throwing on the first bad character; nothing is
 * returned. The message gives the character in hex, its index, and the whole name or value.
 */
package headers;

/**
 * HTTP header name and value checks as OkHttp's Headers makes them (OkHttp keeps them private):
 * a name is non-empty printable ASCII without spaces, a value is printable ASCII or tabs.
 */
public final class HeaderChecks {
    private HeaderChecks() {
    }

    public static void checkName(String name) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0, length = name.length(); i < length; i++) {
            char c = name.charAt(i);
            // Space and every control character fail, as do DEL and all non-ASCII characters. For
            // example, "Content Type" fails at index 7 with 0x20.
            if (c <= '\u0020' || c >= '\u007f') {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    public static void checkValue(String value, String name) {
        if (value == null) {
            throw new NullPointerException("value for name " + name + " == null");
        }
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            // A value may be empty and may contain tabs and spaces. "a\tb" passes, while "é"
            // (0xe9) fails at its index.
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }
}
