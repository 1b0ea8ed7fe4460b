/*
 * Each member forwards to StatusHud and holds no state of its own. It casts the caller's modifier,
 * composer and callback types to the ones StatusHud takes.
 */
package hud

import app.coroutines.flow.NullaryFunction
import app.hud.StatusHud
import com.seldetec.drtview.mavlink.Status

/** The flight screen's status bar: the HUD's StatusHud bar, its height and the padding below it. */
object StatusBar {
    /**
     * The result is cast back to k1.k_2, so StatusHud.withPadding must return a modifier of that
     * type or the cast throws ClassCastException.
     */
    fun padding(modifier: k1.k_2, composer: w0.i_2): k1.k_2 =
        StatusHud.withPadding(modifier as ui.Modifier2, composer as app.compose2.Composer) as k1.k_2

    fun height(composer: w0.i_2): Float = StatusHud.scaledHeight(composer as app.compose2.Composer)

    /**
     * Each of the eight click callbacks is cast to NullaryFunction. A null modifier passes through
     * as null, and changed goes to StatusHud as given.
     */
    fun Content(
        status: Status, rssi: Int, onStatusClick: db.l_2, onFlightModeClick: db.l_2, onSettingsClick: db.l_2,
        onGpsClick: db.l_2, onRssiClick: db.l_2, onFcTempClick: db.l_2, onEscClick: db.l_2,
        onControllerBatteryClick: db.l_2, modifier: k1.k_2?, composer: w0.i_2, changed: Int
    ) = StatusHud.statusBar(
        status, rssi, onStatusClick as NullaryFunction, onFlightModeClick as NullaryFunction,
        onSettingsClick as NullaryFunction, onGpsClick as NullaryFunction, onRssiClick as NullaryFunction,
        onFcTempClick as NullaryFunction, onEscClick as NullaryFunction, onControllerBatteryClick as NullaryFunction,
        modifier as ui.Modifier2?, composer as app.compose2.Composer, changed
    )
}
