package app.map

import androidx.compose.ui.graphics.Color
import mapui.TargetMarker

/** Marker contents of the tile map that are built once. */
object MapBitmapCache {
    /** The search result's pin: an azure dot (the hue the Google map's search pin has). */
    @JvmField
    val EMPTY_DRAWABLE: () -> Unit = { TargetMarker(Color(0xFF007FFF)) }
}
