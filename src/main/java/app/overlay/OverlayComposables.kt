@file:JvmName("OverlayComposables")

package app.overlay

import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.ObstacleField

/**
 * The obstacle radar button's content (HudComponents.IconAction): the nearest obstacle's distance from the
 * active vehicle's ranges, or a dash while none is sensed.
 */
@JvmField
val content: e1.ne = e1.ne(-1431905133, false, app.coroutines.flow.BinaryFunction { _, _ ->
    val ranges = MavlinkStore.obstacleRanges.value
    val increment = MavlinkStore.obstacleIncrement.value
    val offset = MavlinkStore.obstacleAngleOffset.value
    val maxMeters = MavlinkStore.obstacleMaxMeters.value
    val cpDist = MavlinkStore.cpDist.value
    val edge = MavlinkStore.cpEdge.value
    val nearest = remember(ranges, increment, offset, maxMeters, cpDist, edge) {
        ObstacleField.from(ranges, increment, offset, maxMeters, cpDist, edge).nearest()
    }
    Text(if (nearest != null) stringResource(R.string.hud_obstacle_distance_meters, nearest.meters) else "—")
    Unit
})
