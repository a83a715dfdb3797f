/*
 * Turns a regex MatchResult into the Long parsed from its whole matched text, through one shared
 * instance. A null match fails the parameter check, and non-numeric or out-of-range text throws
 * NumberFormatException.
 */
package app.usage.chart;

import kotlin.jvm.functions.Function1;

import S4.LambdaBase;
import kotlin.text.MatchResult;
import intrinsics.KotlinIntrinsics;

public final class LongMatchMapper extends LambdaBase implements Function1 {

  public static final LongMatchMapper instance = new LongMatchMapper();

  LongMatchMapper() {
      super(1);
   }

  @Override
  public final Object invoke(Object value) {
        MatchResult match = (MatchResult) value;
        KotlinIntrinsics.checkNotNullParameter(match, "m");
        String text = match.getValue();
        KotlinIntrinsics.checkNotNullExpressionValue(text, "match.getValue()");
        return Long.parseLong(text);
   }
}
