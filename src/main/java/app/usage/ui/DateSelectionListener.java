/*
 * A shared do-nothing date callback: it takes a date string and a number, checks only that the
 * date is non-null, and returns UnitValue. DatePickerDialog stores it as its default.
 */
package app.usage.ui;

import app.result.UnitValue;
import functions.BinaryFunction;
import S4.LambdaBase;
import intrinsics.KotlinIntrinsics;

public final class DateSelectionListener extends LambdaBase implements BinaryFunction {
    public static final DateSelectionListener INSTANCE = new DateSelectionListener();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String date = (String) obj;
        ((Number) obj2).intValue();
        UnitValue unitValue = UnitValue.INSTANCE;
        KotlinIntrinsics.checkNotNullParameter(date, "date");
        return unitValue;
    }
}
