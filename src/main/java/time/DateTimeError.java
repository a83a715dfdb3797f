/*
 * Extends DateTimeException, so catch blocks for java.time errors also catch it; both constructors
 * keep the message.
 */
package time;

/**
 * A date/time that cannot be read or made (java.time's DateTimeException under a made-up name).
 */
public class DateTimeError extends java.time.DateTimeException {
    public DateTimeError(String message) {
        super(message);
    }

    public DateTimeError(String message, Throwable cause) {
        super(message, cause);
    }
}
