package format

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.ui.graphics.vector.ImageVector
import java.util.Locale

/** [value] with [decimals] places (none below 0), in a fixed locale so the digits do not depend on the language. */
fun formatDecimal(value: Float, decimals: Int): String = String.format(Locale.US, "%.${decimals.coerceAtLeast(0)}f", value)

/** The icon of a collapsible section's header (turned 180 degrees while collapsed). */
fun expandIcon(): ImageVector = Icons.Filled.KeyboardArrowUp
