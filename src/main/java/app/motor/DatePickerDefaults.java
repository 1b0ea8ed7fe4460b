/*
 * Holds defaults built once at class load: a year range from 1900 to 2100 in steps of 1, and a new
 * Button2.
 */
package app.motor;

import dimens.Dimens;
import ranges.IntRange;

public final class DatePickerDefaults {
    public static final IntRange yearRange = new IntRange(1900, 2100, 1);
    public static final Button2 defaultColors;

    static {
        float startSpacing = Dimens.spacing;
        float endSpacing = Dimens.spacing;
        defaultColors = new Button2();
    }
}
