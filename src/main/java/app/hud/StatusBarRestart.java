/*
 * A StatusOverlayDrawer subclass that adds nothing but a constructor with named, typed parameters.
 */
package app.hud;

import app.coroutines.flow.NullaryFunction;

import com.seldetec.drtview.mavlink.Status;

import ui.Modifier2;

/** The statusBar restart under the readable types StatusHud writes: StatusOverlayDrawer's replay. */
public final class StatusBarRestart extends StatusOverlayDrawer {
    public StatusBarRestart(Status status, int rssi, NullaryFunction onStatusClick, NullaryFunction onFlightModeClick,
            NullaryFunction onSettingsClick, NullaryFunction onGpsClick, NullaryFunction onRssiClick,
            NullaryFunction onFcTempClick, NullaryFunction onEscClick, NullaryFunction onControllerBatteryClick,
            Modifier2 modifier, int changed) {
        // Every argument reaches the superclass constructor unchanged and in the same order, so
        // the status, rssi, click handlers, modifier and changed flags mean exactly what
        // StatusOverlayDrawer makes of them.
        super(status, rssi, onStatusClick, onFlightModeClick, onSettingsClick, onGpsClick, onRssiClick, onFcTempClick,
                onEscClick, onControllerBatteryClick, modifier, changed);
    }
}
