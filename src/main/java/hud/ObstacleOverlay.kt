package hud

import app.hud.ObstacleHud

/** The flight screen's obstacle overlay (ObstacleHud.drawObstacleOverlay), anchored to the radar button's bounds. */
object ObstacleOverlay {
    fun Overlay(modifier: k1.k_2, selection: q1.v_2?, composer: w0.i_2, changed: Int) =
        ObstacleHud.drawObstacleOverlay(modifier as modifier.Modifier2, selection, composer as app.compose2.Composer, changed)
}
