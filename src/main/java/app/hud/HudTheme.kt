package app.hud

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Corners
import app.ui.theme.Palette
import app.ui.theme.TextStyles
import app.ui.theme.ThemeColors

/** The theme's colours as Compose colours, under the names the HUD's Kotlin panels read. */
object HudColors {
    val textPrimary = Palette.textPrimary
    val accent = Palette.accent
    val outline = Color(ThemeColors.outline.toULong())
    val divider = Color(ThemeColors.divider.toULong())
    val panelBackground = Color(ThemeColors.surface.toULong())
    val buttonBackground = Color(ThemeColors.surfaceVariant.toULong())
}

/** The theme's text styles as Compose styles for the HUD's Kotlin panels (title 20 sp bold as TextStyles.title). */
object HudTextStyles {
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val caption: TextStyle = TextStyles.caption
}

/** The HUD panels' shape. */
object HudShapes {
    val panel: Shape = Corners.rounded
}

/** Modifier.padding by the system-bar insets of the window the HUD shows in (HudInsets). */
@androidx.compose.runtime.Composable
fun androidx.compose.ui.Modifier.hudInsetsPadding(): androidx.compose.ui.Modifier =
    HudInsets.apply(this, androidx.compose.runtime.currentComposer) as androidx.compose.ui.Modifier

/** The HUD panels' shape and border colour (the upward notice box). */
val HudPanelShape: Shape = Corners.rounded
val HudPanelBorder = Color(ThemeColors.border.toULong())

/** CpPalette from the upward notice's colours: four packed theme colours and three Compose colours. */
fun Palette(warning: Long, danger: Long, text: Long, muted: Long, disabled: Color, guide: Color, symbol: Color) =
    CpPalette(warning, danger, text, muted, disabled.value.toLong(), guide.value.toLong(), symbol.value.toLong())


/** Reasons that never add the inner-only line: the NOT_APPLIED_ hints (NotAppliedReasons). */
@Suppress("UNCHECKED_CAST")
val innerOnlyExcludedReasons: Set<RestrictionReason>
    get() = NotAppliedReasons.notAppliedReasons as Set<RestrictionReason>
