/*
 * Stores two strings, a float, a ParameterMetaData, two booleans, a db.d_2 save callback and a
 * changed value, and on invoke hands them with the first argument to
 * SettingsScreens.parameterField, returning pa.r_2.for_.
 */
package app.settings2;

import com.seldetec.drtview.data.parameter.ParameterMetaData;

public final class ParameterEditLambda implements app.coroutines.flow.BinaryFunction {

    public final String tag;
    public final String scopeState;
    public final float measuredCurrent;
    public final ParameterMetaData resultCurrent;
    public final boolean vehicleCurrentState;
    public final boolean onSettingChanged;
    public final db.d_2 onNavigate;
    public final int onToggleDebugChart;

    public ParameterEditLambda(String str, String str2, float f, ParameterMetaData metadata, boolean z, boolean z2, db.d_2 onSave, int changed) {
        tag = str;
        scopeState = str2;
        measuredCurrent = f;
        resultCurrent = metadata;
        vehicleCurrentState = z;
        onSettingChanged = z2;
        // The onSave argument is kept in onNavigate and changed in onToggleDebugChart; invoke
        // reads both from these fields.
        onNavigate = onSave;
        onToggleDebugChart = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).intValue();
        // The stored changed value is ORed with 1, so 0 becomes 1 and 4 becomes 5; the unboxed
        // second argument is discarded.
        int iA = w0.j_2.volatile_(this.onToggleDebugChart | 1);
        SettingsScreens.parameterField(this.tag, this.scopeState, this.measuredCurrent, this.resultCurrent, this.vehicleCurrentState, this.onSettingChanged, this.onNavigate, composer, iA);
        return pa.r_2.for_;
    }
}
