@file:JvmName("NavHoldDefaults")

package app.ui.components

import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors

/**
 * The nav-hold indicator's default colours over the video (AlertComposables.createDefaultStyle): the theme's
 * success / accent / danger for ok / caution / danger, light text, the scrim as its glass; the app font.
 */
fun navHoldDefaultColors(): NavHoldIndicatorColors = NavHoldIndicatorColors(
    ok = Color(ThemeColors.success.toULong()),
    text = Color(ThemeColors.onPrimary.toULong()),
    textDim = Color(ThemeColors.onPrimarySubtle.toULong()),
    caution = Color(ThemeColors.accent.toULong()),
    danger = Color(ThemeColors.danger.toULong()),
    muted = Color(ThemeColors.outline.toULong()),
    glass = Color(ThemeColors.scrim.toULong()),
    dangerFill = Color(ThemeColors.danger.toULong()),
    onFill = Color(ThemeColors.onPrimary.toULong()),
    fontFamily = null,
)
