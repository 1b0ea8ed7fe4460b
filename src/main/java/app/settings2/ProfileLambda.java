/*
 * Captures a string, a nullable Integer, an int, a boolean, a w0.v0_2 holder, a db.d_2 click
 * callback and a changed value, and on invoke passes them with the first argument to
 * SettingsScreens.ChannelAssignmentPicker, returning pa.r_2.for_.
 */
package app.settings2;

public final class ProfileLambda implements app.coroutines.flow.BinaryFunction {

    public final String tag;
    public final Integer resultCurrent;
    public final int vehicleCurrentState;
    public final boolean measuredCurrent;
    public final w0.v0_2 onSettingChanged;
    public final db.d_2 scopeState;
    public final int onNavigate;

    public ProfileLambda(String str, Integer num, int i, boolean z, w0.v0_2 mutableState, db.d_2 onClick, int changed) {
        tag = str;
        resultCurrent = num;
        vehicleCurrentState = i;
        measuredCurrent = z;
        onSettingChanged = mutableState;
        scopeState = onClick;
        onNavigate = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        // The flags are the stored changed value with bit 0 set, e.g. 2 becomes 3; the second
        // invoke argument is checked as Integer but otherwise unused.
        SettingsScreens.ChannelAssignmentPicker(this.tag, this.resultCurrent, this.vehicleCurrentState, this.measuredCurrent, this.onSettingChanged, this.scopeState, composer, w0.j_2.volatile_(onNavigate | 1));
        return pa.r_2.for_;
    }
}
