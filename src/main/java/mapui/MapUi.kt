@file:JvmName("MapUi")

package mapui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan

/**
 * WGS84 latitude and longitude to the map's world coordinates: Web Mercator scaled to 0..1 on both
 * axes, x growing east from 180°W and y growing south from the top of the map (about 85.05°N).
 */
fun latLngToWorld(lat: Double, lon: Double): Pair<Double, Double> {
    val x = (lon + 180.0) / 360.0
    val phi = Math.toRadians(lat.coerceIn(-85.05112878, 85.05112878))
    val y = (1.0 - ln(tan(PI / 4 + phi / 2)) / PI) / 2.0
    return x to y
}

/** The marker of a commanded target: a dot in the target type's colour. */
@Composable
fun TargetMarker(tint: Color) {
    Box(Modifier.size(20.dp).background(tint, CircleShape))
}
