package hud

import app.coroutines.flow.BinaryFunction
import app.coroutines.flow.QuinaryFunction
import app.hud.CpWallCompass

/** The on-screen sticks: CpWallCompass's two dials; each reports its axes to its callback. */
object VirtualJoystick {
    fun Sticks(onLeft: db.i_2, onRight: db.i_2, modifier: k1.k_2?, hideLeft: Boolean, track: Any?, composer: w0.i_2, changed: Int) =
        CpWallCompass.DualDial(
            onLeft as BinaryFunction, onRight as BinaryFunction, modifier as ui.Modifier?, hideLeft, track as QuinaryFunction?,
            composer as app.compose2.Composer, changed
        )
}
