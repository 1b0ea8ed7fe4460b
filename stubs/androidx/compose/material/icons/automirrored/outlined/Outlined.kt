// Stand-in for androidx.compose.material.icons.automirrored.outlined (source-level names).
package androidx.compose.material.icons.automirrored.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A new vector is built on every read.
 */
val Icons.AutoMirrored.Outlined.MenuBook: ImageVector get() = ImageVector("AutoMirrored.Outlined.MenuBook")
