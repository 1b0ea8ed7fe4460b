package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors

/** Status colours of the settings rows' values: a warning (e.g. dropped log frames) and the neutral text. */
object StatusColors {
    val Warning = Color(ThemeColors.highlight.toULong())
    val Neutral = Color(ThemeColors.textPrimary.toULong())
}
