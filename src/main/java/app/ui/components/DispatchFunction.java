/*
 * Builds one of several small functions around a single captured string, with mode picking the
 * body. Most modes cast the argument to a MeasureResult and write the string into it as a title,
 * an icon value or a tab column, sometimes with a fixed occurrence or exposure number. Mode 12 and
 * every mode above 16 instead turn an Integer argument into a string. A mismatch between mode and
 * argument type fails at the cast.
 */
package app.ui.components;

import app.coroutines.flow.UnaryFunction;
import app.measure.MeasureKey;
import app.measure.MeasureKeys;
import app.measure.MeasureResult;
import app.measure.MeasureUtils;
import app.text.Lists;
import app.units.FloatConverted;
import kotlin.Unit;

// Semantics lambdas that each capture one string; mode selects the body.
public final class DispatchFunction implements UnaryFunction {
    /**
     * Fixed at construction; any value outside 0 to 16 falls to the default branch, which treats
     * text as a format pattern.
     */
    public final int mode;
    public final String text;

    public DispatchFunction(String text, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        String text = this.text;
        switch (mode) {
        case 0: {
            MeasureResult measure = (MeasureResult) argument;
            MeasureUtils.setTitle(measure, text);
            return unit;
        }
        case 1: {
            MeasureResult items = (MeasureResult) argument;
            MeasureUtils.setTitle(items, text);
            MeasureUtils.setOccurrence(items, 5);
            return unit;
        }
        case 2: {
            MeasureResult measure = (MeasureResult) argument;
            // The title is whatever Lists.localize returns for the captured text and the three
            // fixed strings, not the text itself.
            MeasureUtils.setTitle(measure, Lists.localize(text, "닫기", "Close", "閉じる"));
            MeasureUtils.setOccurrence(measure, 0);
            return unit;
        }
        case 3: {
            MeasureResult measure = (MeasureResult) argument;
            // Cases 3 and 4 skip setTitle and store the title under KEY_TITLE as a one-element
            // list holding a FloatConverted built from text.
            FloatConverted title = new FloatConverted(text);
            measure.setProperty(MeasureKeys.KEY_TITLE, Lists.listOf(title));
            MeasureUtils.setOccurrence(measure, 0);
            return unit;
        }
        case 4: {
            MeasureResult measure = (MeasureResult) argument;
            FloatConverted title = new FloatConverted(text);
            measure.setProperty(MeasureKeys.KEY_TITLE, Lists.listOf(title));
            MeasureUtils.setOccurrence(measure, 0);
            return unit;
        }
        case 5: {
            MeasureResult measure = (MeasureResult) argument;
            MeasureKey icon = MeasureKeys.PHOTO_LIBRARY;
            measure.setProperty(icon, text);
            return unit;
        }
        case 6: {
            MeasureResult measure = (MeasureResult) argument;
            MeasureUtils.setExposure(measure, 0);
            MeasureUtils.setTitle(measure, text);
            return unit;
        }
        case 7: {
            MeasureResult items = (MeasureResult) argument;
            MeasureUtils.setTitle(items, text);
            MeasureUtils.setOccurrence(items, 5);
            return unit;
        }
        case 8: {
            MeasureResult items = (MeasureResult) argument;
            MeasureUtils.setTitle(items, text);
            return unit;
        }
        case 9: {
            MeasureResult values = (MeasureResult) argument;
            MeasureUtils.setTitle(values, text);
            return unit;
        }
        case 10: {
            MeasureResult measure = (MeasureResult) argument;
            MeasureUtils.setExposure(measure, 1);
            MeasureKey icon = MeasureKeys.PHOTO_LIBRARY;
            measure.setProperty(icon, text);
            return unit;
        }
        case 11: {
            MeasureResult measure = (MeasureResult) argument;
            measure.setProperty(MeasureKeys.TAB_COL, text);
            return unit;
        }
        case 12: {
            int index = ((Integer) argument).intValue();
            // The number shown is one-based: with text "Item" and argument 2, the result is the
            // prefix character, a space, "Item", a space and 3.
            return "\u25cf " + text + " " + (index + 1);
        }
        case 13: {
            MeasureResult values = (MeasureResult) argument;
            MeasureUtils.setTitle(values, text);
            return unit;
        }
        case 14: {
            MeasureResult measure = (MeasureResult) argument;
            MeasureUtils.setTitle(measure, text);
            return unit;
        }
        case 15: {
            MeasureResult measure = (MeasureResult) argument;
            MeasureUtils.setTitle(measure, text);
            return unit;
        }
        case 16: {
            MeasureResult measure = (MeasureResult) argument;
            MeasureUtils.setTitle(measure, text);
            return unit;
        }
        default:
            // Formats the index together with the bit value 1 << index.
            Object[] items = {(Integer) argument, 1L << ((Integer) argument)};
            return String.format(text, items);
        }
    }
}
