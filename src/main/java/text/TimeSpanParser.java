/*
 * Walks the digit runs of a text lazily, in two forms. One gives Kotlin MatchResults chained
 * through next(); the other gives MatchHolders, each built on a fresh Matcher that searches from
 * the previous match's end. Both start at index 0, and only findAll uses the parser's Regex.
 */
package text;

import app.regex.MatchHolder;
import app.util.sequence.GeneratorSequence;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * Finds the numbers in a duration text such as "7h30m" (a Kotlin Regex("\\d+") and its findAll):
 * the matches in order, as a lazy sequence.
 */
public final class TimeSpanParser {
    private static final Pattern DIGITS = Pattern.compile("\\d+");
    private final Regex numbers = new Regex("\\d+");

    /** Regex.findAll(input): the number matches from the start of the text. */
    public static GeneratorSequence<MatchResult> findAll(TimeSpanParser parser, CharSequence input) {
        return new GeneratorSequence<>(() -> parser.numbers.find(input, 0), MatchResult::next);
    }

    /**
     * The same matches in the form the timeline row reads them (IndexedLambda kind 2): a MatchHolder whose matcher is
     * positioned on the match, one matcher per match.
     */
    public static GeneratorSequence<MatchHolder> parse(TimeSpanParser parser, CharSequence input) {
        return new GeneratorSequence<>(() -> holderAt(input, 0), holder -> holderAt(input, holder.match.end()));
    }

    private static MatchHolder holderAt(CharSequence input, int from) {
        Matcher matcher = DIGITS.matcher(input);
        // The length check stops find from throwing on an index past the end. For "7h30m" this
        // yields 7 at 0–1, then 30 when searching from index 1, then no match from index 4.
        return from <= input.length() && matcher.find(from) ? new MatchHolder(matcher) : null;
    }
}
