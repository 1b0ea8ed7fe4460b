// Stand-in for androidx.compose.material.icons.filled (source-level names): named ImageVectors.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each call builds a new vector, where the library builds each icon once and caches it.
 */
private fun icon(name: String) = ImageVector("Filled.$name")

val Icons.Filled.Check: ImageVector get() = icon("Check")
val Icons.Filled.Home: ImageVector get() = icon("Home")
val Icons.Filled.Close: ImageVector get() = icon("Close")
val Icons.Default.Close: ImageVector get() = icon("Close")
val Icons.Filled.KeyboardArrowUp: ImageVector get() = icon("KeyboardArrowUp")
val Icons.Filled.MoreVert: ImageVector get() = icon("MoreVert")
val Icons.Filled.Refresh: ImageVector get() = icon("Refresh")
val Icons.Filled.Search: ImageVector get() = icon("Search")
val Icons.Filled.Star: ImageVector get() = icon("Star")
val Icons.Filled.Delete: ImageVector get() = icon("Delete")
val Icons.Filled.ClosedCaption: ImageVector get() = icon("ClosedCaption")
val Icons.Filled.ClosedCaptionOff: ImageVector get() = icon("ClosedCaptionOff")
