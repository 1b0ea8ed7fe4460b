package hud

import app.display.TelemetryItem
import app.hud.HudComponents
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import app.vehicle2.MainViewModel

/** The flight screen's HUD widgets, each the HUD's own composable (HudComponents), and the artificial horizon. */
object HudWidgets {
    /** The gimbal/pod touch overlay over the video, fitted to its aspect ratio. */
    fun GimbalTouchControl(modifier: k1.k_2, aspectRatio: Float?, composer: w0.i_2, changed: Int) =
        HudComponents.MapOverlay(modifier, aspectRatio, composer, changed)

    /**
     * flight: the artificial horizon over the video (only the flight screen shows it): the horizon line turned
     * against the roll and moved down by the pitch (degrees, 4 px a degree), under the fixed aircraft mark.
     */
    fun ArtificialHorizon(modifier: k1.k_2, roll: Float, pitch: Float, composer: w0.i_2, changed: Int) =
        Canvas(Modifier.then(modifier).size(160.dp, 120.dp)) {
            val horizonY = center.y + pitch * 4f
            rotate(-roll) {
                drawLine(Color.White, Offset(0f, horizonY), Offset(size.width, horizonY), 2f)
            }
            drawLine(Color.Yellow, Offset(center.x - 24f, center.y), Offset(center.x + 24f, center.y), 3f)
        }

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
