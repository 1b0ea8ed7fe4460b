/*
 * Sends an edited parameter value to onValid, or holds it back with a message. In send-only mode
 * while editingFlag is false, the current whole or float source is packed by the parameter type
 * and sent without parsing. Otherwise textState is parsed. A parse failure reports paramName at
 * WARNING, and an active edit sends the packed value at once. In the remaining case the number is
 * checked against the metadata bounds, and any violation is stored in errorState, bitsState and
 * warningState instead of being sent.
 */
package app.settings2;

import com.seldetec.drtview.data.parameter.EditedParamValue;
import com.seldetec.drtview.data.parameter.ParameterMetaData;
import com.seldetec.drtview.data.parameter.ParameterValueEntry;
import com.seldetec.drtview.mavlink.MavParameter;
import com.seldetec.drtview.mavlink.MavlinkParamConverter;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.components.AlertLevel;

public final class ParameterValidationAction implements app.coroutines.flow.NullaryFunction {

    public final boolean sendOnly;
    public final db.d_2 onValid;
    public final MavParameter param;
    public final db.i_2 onInvalid;
    public final String paramName;
    public final ParameterMetaData metaData;
    public final String minMessage;
    public final String maxMessage;
    public final w0.v0_2 editingFlag;
    public final boolean isWhole;
    public final w0.u0_2 wholeSource;
    public final w0.s0_2 floatSource;
    public final w0.v0_2 textState;
    public final w0.v0_2 errorState;
    public final w0.t0_2 bitsState;
    public final w0.v0_2 warningState;

    public ParameterValidationAction(boolean sendOnly, db.d_2 onValid, MavParameter mavParameter, db.i_2 onInvalid, String paramName, ParameterMetaData parameterMetaData, String minMessage, String maxMessage, w0.v0_2 editingFlag, boolean isWhole, w0.u0_2 wholeSource, w0.s0_2 floatSource, w0.v0_2 textState, w0.v0_2 errorState, w0.t0_2 bitsState, w0.v0_2 warningState) {
        this.sendOnly = sendOnly;
        this.onValid = onValid;
        this.param = mavParameter;
        this.onInvalid = onInvalid;
        this.paramName = paramName;
        this.metaData = parameterMetaData;
        this.minMessage = minMessage;
        this.maxMessage = maxMessage;
        this.editingFlag = editingFlag;
        this.isWhole = isWhole;
        this.wholeSource = wholeSource;
        this.floatSource = floatSource;
        this.textState = textState;
        this.errorState = errorState;
        this.bitsState = bitsState;
        this.warningState = warningState;
    }

    @Override
    public final Object invoke() {
        // Both flags are read from state each time invoke runs, so the branch follows the current
        // editing state, not the state at construction.
        if (this.sendOnly && !((Boolean) this.editingFlag.getValue()).booleanValue()) {
            this.onValid.invoke(this.isWhole ? ParameterValueEntry.INSTANCE.packWhole(((w0.e1_2) this.wholeSource).break_(), this.param.getType()) : MavlinkParamConverter.INSTANCE.packValueIntoFloat(((w0.c1_2) this.floatSource).break_(), this.param.getType()));
        } else {
            EditedParamValue parsed = EditedParamValue.Companion.parse((String) this.textState.getValue(), this.param.getType());
            if (parsed == null) {
                this.onInvalid.invoke(this.paramName, AlertLevel.WARNING);
            } else if (((Boolean) this.editingFlag.getValue()).booleanValue()) {
                this.onValid.invoke(Float.valueOf(parsed.getPacked()));
            } else {
                ParameterMetaData parameterMetaData = this.metaData;
                Float max = null;
                // Missing metadata, or a null min or max, skips that bound, so a value with no
                // bounds is sent unchecked.
                Float min = parameterMetaData != null ? parameterMetaData.getMin() : null;
                if (parameterMetaData != null) {
                    max = parameterMetaData.getMax();
                }
                ArrayList arrayList = new ArrayList();
                // Bounds are compared using getNumber, but the packed value is what gets sent or
                // kept. For example, with min 0, max 100 and a parsed 150, only maxMessage is
                // used, formatted with "100.0".
                if (min != null && parsed.getNumber() < min.floatValue()) {
                    arrayList.add(String.format(this.minMessage, Arrays.copyOf(new Object[]{String.valueOf(min.floatValue())}, 1)));
                }
                if (max != null && parsed.getNumber() > max.floatValue()) {
                    arrayList.add(String.format(this.maxMessage, Arrays.copyOf(new Object[]{String.valueOf(max.floatValue())}, 1)));
                }
                // Messages are joined with newlines. The packed float is kept as its raw bit
                // pattern through floatToRawIntBits, so NaN payloads survive, and warningState is
                // set instead of calling onValid.
                if (!arrayList.isEmpty()) {
                    String joinToString = qa.f_2.F(arrayList, "\n", null, null, null, 62);
                    this.errorState.setValue(joinToString);
                    ((w0.d1_2) this.bitsState).catch_(Float.floatToRawIntBits(parsed.getPacked()));
                    this.warningState.setValue(Boolean.TRUE);
                } else {
                    this.onValid.invoke(Float.valueOf(parsed.getPacked()));
                }
            }
        }
        return pa.r_2.for_;
    }
}
