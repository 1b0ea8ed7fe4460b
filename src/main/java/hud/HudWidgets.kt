package hud

import app.display.TelemetryItem
import app.hud.HudComponents
import app.hud.HudOverlay
import app.vehicle2.MainViewModel

/** The flight screen's HUD widgets, each the HUD's own composable (HudComponents, HudOverlay). */
object HudWidgets {
    /** The gimbal/pod touch overlay over the video, fitted to its aspect ratio. */
    fun GimbalTouchControl(modifier: k1.k_2, aspectRatio: Float?, composer: w0.i_2, changed: Int) =
        HudComponents.MapOverlay(modifier, aspectRatio, composer, changed)

    fun ArtificialHorizon(modifier: k1.k_2, roll: Float, pitch: Float, composer: w0.i_2, changed: Int) =
        HudOverlay.horizon(modifier, roll, pitch, composer, changed)

    /** The radar button; its bounds go to onBoundsChanged (the obstacle overlay anchors to them). */
    fun ObstacleRadarButton(modifier: k1.k_2, onBoundsChanged: db.d_2, composer: w0.i_2, changed: Int) =
        HudComponents.IconAction(modifier, onBoundsChanged, composer, changed)

    fun RecordButton(recording: Boolean, seconds: Long, onToggle: db.l_2, modifier: k1.k_2, composer: w0.i_2, changed: Int) =
        HudComponents.RecordingButton(recording, seconds, onToggle, modifier, composer, changed)

    /** The video source selector with its reconnect action. */
    fun StreamControlButton(onReconnect: db.l_2?, modifier: k1.k_2?, composer: w0.i_2, changed: Int) =
        HudComponents.VideoSourceSelector(onReconnect, modifier, composer, changed)

    /** The detail sheet of a tapped telemetry item (none while null). */
    fun ActionSheet(item: TelemetryItem?, viewModel: MainViewModel, onClose: db.l_2, composer: w0.i_2, changed: Int) =
        HudComponents.MavParamEditor(item, viewModel, onClose, composer, changed)
}
