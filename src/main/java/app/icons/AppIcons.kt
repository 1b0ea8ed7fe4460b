package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's own icons. */
object AppIcons {
    /** Marks a parameter that takes effect after the vehicle reboots. */
    val Reboot: ImageVector = Icons.Filled.Refresh
}
