package hud

import app.coroutines.flow.UnaryFunction
import app.hud.HudOverlay

/** The flight screen's telemetry cluster: the HUD overlay (HudOverlay.drawHud); a tapped item goes to onSelect. */
object TelemetryCluster {
    fun Cluster(modifier: k1.k_2?, flightSeconds: Long, showMagnetometer: Boolean, onSelect: db.d_2?, composer: w0.i_2, changed: Int) =
        HudOverlay.drawHud(
            modifier as modifier.Modifier2?, flightSeconds, showMagnetometer, onSelect as UnaryFunction?,
            composer as app.compose2.Composer, changed
        )
}
