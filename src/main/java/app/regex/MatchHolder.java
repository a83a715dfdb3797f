/*
 * Wraps a java.util.regex.Matcher so one match can be handed around; the matcher is shared, not
 * copied.
 */
package app.regex;

import java.util.regex.Matcher;

/**
 * One regular-expression match; match is positioned on it (stand-in for the Kotlin library's
 * match result).
 */
public final class MatchHolder {
    public final Matcher match;

    public MatchHolder(Matcher match) {
        this.match = match;
    }
}
