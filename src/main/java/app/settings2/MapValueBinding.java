/*
 * Turns a two-argument callback into a call to SettingsScreens.turtleAuxStatus with the map and
 * enabled flag captured at construction. Both mode branches make the same call.
 */
package app.settings2;

import java.util.Map;

/** Composable callback that renders the turtle/aux status for a fixed map and
 *  enabled flag. */
public final class MapValueBinding implements app.coroutines.flow.BinaryFunction {

    public final Map values;
    public final boolean enabled;
    public final int mode;

    public MapValueBinding(Map map, boolean enabled, int captureId, int captureId2) {
        this.mode = captureId2;
        this.values = map;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object obj, Object num) {
        int i = this.mode;
        // The casts happen before the switch, so a wrong argument type throws whatever the mode
        // is. The value of num is read but not used.
        w0.i_2 composer = (w0.i_2) obj;
        ((Number) num).intValue();
        switch (i) {
            case 0:
                SettingsScreens.turtleAuxStatus(this.values, this.enabled, composer, w0.j_2.volatile_(1));
                return pa.r_2.for_;
            default:
                SettingsScreens.turtleAuxStatus(this.values, this.enabled, composer, w0.j_2.volatile_(1));
                return pa.r_2.for_;
        }
    }
}
