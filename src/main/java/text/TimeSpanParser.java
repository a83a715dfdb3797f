package text;

import app.util.sequence.GeneratorSequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * Finds the numbers in a duration text such as "7h30m" (a Kotlin Regex("\\d+") and its findAll):
 * the matches in order, as a lazy sequence.
 */
public final class TimeSpanParser {
    private final Regex numbers = new Regex("\\d+");

    /** Regex.findAll(input): the number matches from the start of the text. */
    public static GeneratorSequence<MatchResult> findAll(TimeSpanParser parser, CharSequence input) {
        return new GeneratorSequence<>(() -> parser.numbers.find(input, 0), MatchResult::next);
    }

    public static GeneratorSequence<MatchResult> parse(TimeSpanParser parser, CharSequence input) {
        return findAll(parser, input);
    }
}
