package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.Palette
import app.ui.theme.ThemeColors

/** The theme's colours as Compose colours, under the names the HUD's Kotlin panels read. */
object HudColors {
    val textPrimary = Palette.textPrimary
    val textSecondary = Palette.textSecondary
    val textMuted = Palette.textFaint
    val hint = Palette.textSecondary
    val accent = Palette.accent
    val positive = Color(ThemeColors.success.toULong())
    val outline = Color(ThemeColors.outline.toULong())
    val divider = Color(ThemeColors.divider.toULong())
    val panel = Color(ThemeColors.surface.toULong())
    val panelBackground = panel
    val panelBorder = Color(ThemeColors.border.toULong())
    val buttonBackground = Color(ThemeColors.surfaceVariant.toULong())
}

/** The theme's text styles as Compose styles for the HUD's Kotlin panels (sizes as the theme's Java styles). */
object HudTypography {
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val regular = TextStyle(fontSize = 14.sp)
    val small = TextStyle(fontSize = 12.sp)
    val caption: TextStyle = app.ui.theme.TextStyles.caption
}
