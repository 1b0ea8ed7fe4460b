package app.settings2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppTypography
import app.ui.theme.ThemeColors

/** The theme as the log download page reads it: colours, text styles and shapes as functions over the app theme. */
object PageColors {
    fun textPrimary(): Color = AppColors.TextPrimary
    fun textSecondary(): Color = AppColors.TextSecondary
    fun textMuted(): Color = AppColors.TextMuted
    fun primary(): Color = AppColors.Primary
    fun onPrimary(): Color = AppColors.OnPrimary
    fun outline(): Color = AppColors.Outline
    fun surface(): Color = AppColors.CardBackground
    fun error(): Color = AppColors.error
    fun success(): Color = Color(ThemeColors.success.toULong())
}

object PageTextStyles {
    fun bodyStyle(): TextStyle = AppTypography.Body
    fun captionStyle(): TextStyle = AppTypography.Caption
    fun labelStyle(): TextStyle = AppTypography.Caption
    fun smallStyle(): TextStyle = AppTypography.badge
}

object PageShapes {
    fun card(): Shape = AppShapes.card
}

/** A read-only settings row: its [title] and [value]. */
@androidx.compose.runtime.Composable
fun SettingsInfoRow(title: String, value: String) =
    SettingsScreens.showLabeledValue(title, value, androidx.compose.runtime.currentComposer as w0.i_2, 0)
