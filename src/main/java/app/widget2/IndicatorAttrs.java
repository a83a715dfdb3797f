/*
 * Lists six attribute ids, in a fixed order, for an indicator's styled attributes.
 */
package app.widget2;

import com.w.appusage.R;

public abstract class IndicatorAttrs {

    public static final int[] attrs = {R.attr.state_double_touch, R.attr.state_long_touch, R.attr.vpi__fillColor, R.attr.vpi__pageColor, R.attr.vpi__strokeColor, R.attr.vpi__strokeWidth};
}
