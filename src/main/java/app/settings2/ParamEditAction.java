/*
 * Click handler for a parameter row that flips the editing flag and moves the value between its
 * long and float holders and the text buffer. Entering edit writes the text form of the current
 * value; leaving edit commits the text only when it parses for the parameter's type.
 */
package app.settings2;

import app.compose2.FloatHolder;
import app.compose2.LongHolder;
import app.compose2.MutableFloatHolder;
import app.compose2.MutableLongHolder;
import app.compose2.ValueState;
import com.seldetec.drtview.data.parameter.EditedParamValue;
import com.seldetec.drtview.data.parameter.ParameterValueEntry;
import com.seldetec.drtview.mavlink.MavParameter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Toggles a parameter row between display and edit mode. */
public final class ParamEditAction implements app.coroutines.flow.NullaryFunction {
    public final boolean isLong;
    public final boolean isWhole;
    public final MavParameter parameter;
    public final ValueState editing;
    public final MutableLongHolder longValue;
    public final MutableFloatHolder floatValue;
    public final ValueState text;

    public ParamEditAction(boolean isLong, boolean isWhole, MavParameter parameter, ValueState editing,
            MutableLongHolder longValue, MutableFloatHolder floatValue, ValueState text) {
        this.isLong = isLong;
        this.isWhole = isWhole;
        this.parameter = parameter;
        this.editing = editing;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // commit / cancel toggle edit mode: entering edit seeds the text buffer from
        // the live value; exiting re-parses that buffer back into the line's value.
        ValueState edit = editing;
        if (!((Boolean) edit.getValue()).booleanValue()) {
            ValueState buffer = text;
            MutableLongHolder currentLong = longValue;
            MutableFloatHolder currentFloat = floatValue;
            // isLong wins over isWhole: a long holder of 7 seeds "7"; with isWhole the float goes
            // through wholeValueOf first; otherwise the float is printed as is, e.g. "2.5".
            String seeded = isLong ? String.valueOf(((LongHolder) currentLong).getLongValue())
                    : isWhole ? String.valueOf(ParameterValueEntry.INSTANCE.wholeValueOf(((FloatHolder) currentFloat).getFloatValue()))
                            : String.valueOf(((FloatHolder) currentFloat).getFloatValue());
            buffer.setValue(seeded);
        } else {
            EditedParamValue parsed = EditedParamValue.Companion.parse((String) text.getValue(), parameter.getType());
            // A null parse leaves both holders untouched, yet the flag below still flips, so
            // unparseable input is dropped and edit mode is left.
            if (parsed != null) {
                float number = (float) parsed.getNumber();
                ((FloatHolder) floatValue).setFloatValue(number);
                Long whole = parsed.getWhole();
                // The long holder prefers the parsed whole part; without one the number is cast,
                // which truncates, so 2.7 gives 2.
                long l = whole != null ? whole.longValue() : (long) parsed.getNumber();
                ((LongHolder) longValue).setLongValue(l);
            }
        }
        edit.setValue(!((Boolean) edit.getValue()).booleanValue());
        return Unit.INSTANCE;
    }
}
