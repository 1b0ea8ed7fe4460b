/*
 * Holds a MainViewModel, a db.i_2 value, a FeatureSource, a ServoState and a changed value, and on
 * invoke forwards them with the first argument to SettingsScreens.ParameterSettingsScreen,
 * returning pa.r_2.for_.
 */
package app.settings2;

import app.settings.FeatureSource;
import app.servo.ServoState;
import app.vehicle2.MainViewModel;

public final class ModeLambda implements app.coroutines.flow.BinaryFunction {

    public final int $switch;
    public final MainViewModel tag;
    public final db.i_2 resultCurrent;
    public final FeatureSource scopeState;
    public final ServoState onSettingChanged;
    public final int onNavigate;

    public ModeLambda(MainViewModel model, db.i_2 settingsContent, FeatureSource state, ServoState settingAdapter, int changed, int i) {
        // $switch comes from the last argument, onNavigate from changed; model, settingsContent,
        // state and settingAdapter land in tag, resultCurrent, scopeState and onSettingChanged.
        $switch = i;
        tag = model;
        resultCurrent = settingsContent;
        scopeState = state;
        onSettingChanged = settingAdapter;
        onNavigate = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = $switch;
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        // Both branches make the same call, so $switch does not alter behaviour; the flags are
        // onNavigate with bit 0 set, e.g. a stored 6 becomes 7 before volatile_.
        switch (type) {
            case 0:
                int iA = w0.j_2.volatile_(this.onNavigate | 1);
                SettingsScreens.ParameterSettingsScreen(tag, resultCurrent, scopeState, onSettingChanged, composer, iA);
                return pa.r_2.for_;
            default:
                int iA2 = w0.j_2.volatile_(this.onNavigate | 1);
                SettingsScreens.ParameterSettingsScreen(tag, resultCurrent, scopeState, onSettingChanged, composer, iA2);
                return pa.r_2.for_;
        }
    }
}
