// Stand-in for androidx.compose.material.icons.outlined (source-level names): named ImageVectors.
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A new vector per call; the library caches each icon.
 */
private fun icon(name: String) = ImageVector("Outlined.$name")

val Icons.Outlined.Apps: ImageVector get() = icon("Apps")
val Icons.Outlined.Feedback: ImageVector get() = icon("Feedback")
val Icons.Outlined.Public: ImageVector get() = icon("Public")
val Icons.Outlined.Tune: ImageVector get() = icon("Tune")
val Icons.Outlined.VideoLibrary: ImageVector get() = icon("VideoLibrary")
