@file:JvmName("ComposeStyles")

package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The theme's colours as Compose colours, for the Kotlin screens (the inspector). */
object Palette {
    val accent = Color(ThemeColors.accent.toULong())
    val selectedBackground = Color(ThemeColors.primaryTint.toULong())
    val surface = Color(ThemeColors.surface.toULong())
    val textPrimary = Color(ThemeColors.textPrimary.toULong())
    val textSecondary = Color(ThemeColors.outline.toULong())
    val textFaint = Color(ThemeColors.textDisabled.toULong())
    val warning = Color(ThemeColors.highlight.toULong())
}

/** The theme's corner shapes for the Kotlin screens. */
object Corners {
    val rounded = RoundedCornerShape(8.dp)
}

/** A Compose text style of the given size, for TextStyles' Kotlin-facing styles. */
fun textStyle(sizeSp: Float, medium: Boolean): TextStyle =
    TextStyle(fontSize = sizeSp.sp, fontWeight = if (medium) FontWeight.Medium else FontWeight.Normal)
