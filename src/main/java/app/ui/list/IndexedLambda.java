/*
 * One Function1 class whose behavior depends on kind, shared through the static instances for
 * kinds 0 to 6. Kind 0 turns a TimeRange into start, dash, end text. Kind 2 turns a regex match
 * into its integer value. All other kinds only require a non-null String and return
 * UnitValue.INSTANCE, so they serve as no-op callbacks.
 */
package app.ui.list;

import static intrinsics.KotlinIntrinsics.checkExpressionNotNull;
import static intrinsics.KotlinIntrinsics.checkParameterNotNull;

import S4.LambdaBase;
import app.regex.MatchHolder;
import app.result.UnitValue;
import app.text.TextJoiner;
import app.usage.ui.TimeRange;
import kotlin.jvm.functions.Function1;

public final class IndexedLambda extends LambdaBase implements Function1 {
    public static final IndexedLambda instance0 = new IndexedLambda(0);
    public static final IndexedLambda instance1 = new IndexedLambda(1);
    public static final IndexedLambda instance2 = new IndexedLambda(2);
    public static final IndexedLambda instance3 = new IndexedLambda(3);
    public static final IndexedLambda instance4 = new IndexedLambda(4);
    public static final IndexedLambda instance5 = new IndexedLambda(5);
    public static final IndexedLambda instance6 = new IndexedLambda(6);
    /** Formats a TimeRange as "start-end". */
    public static final IndexedLambda timeRangeText = instance0;
    /** Takes a String and does nothing with it. */
    public static final IndexedLambda defaultCallback = instance1;

    /**
     * Fixed per instance; invoke casts its argument according to this value, so passing the wrong
     * type throws ClassCastException.
     */
    public final int kind;

    public IndexedLambda(int i) {
        this.kind = i;
    }

    /**
     * Every branch performs the same non-null check on the argument.
     */
    public final void checkText(String str) {
        switch (this.kind) {
            case 1:
                checkParameterNotNull(str, "it");
                return;
            case 3:
                checkParameterNotNull(str, "it");
                return;
            case 4:
                checkParameterNotNull(str, "it");
                return;
            case 5:
                checkParameterNotNull(str, "it");
                return;
            default:
                checkParameterNotNull(str, "it");
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {

            case 0:
                TimeRange timeRange = (TimeRange) obj;
                checkParameterNotNull(timeRange, "it");
                return TextJoiner.concat(timeRange.startTime, "-", timeRange.endTime);
            case 1:
                checkText((String) obj);
                return unitValue;
            case 2:
                MatchHolder matchHolder = (MatchHolder) obj;
                checkParameterNotNull(matchHolder, "it");
                // The whole match is parsed, so a match of "42" gives 42; a match with non-digits
                // or outside the int range throws NumberFormatException.
                String group = matchHolder.match.group();
                checkExpressionNotNull((Object) group, "matchResult.group()");
                return Integer.parseInt(group);
            case 3:
                checkText((String) obj);
                return unitValue;
            case 4:
                checkText((String) obj);
                return unitValue;
            case 5:
                checkText((String) obj);
                return unitValue;
            default:
                checkText((String) obj);
                return unitValue;
        }
    }
}
