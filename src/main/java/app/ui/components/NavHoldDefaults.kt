@file:JvmName("NavHoldDefaults")

package app.ui.components

import app.ui.theme.ThemeColors

/**
 * The nav-hold indicator's default colours over the video (AlertComposables.createDefaultStyle): the theme's
 * success / accent / danger for ok / caution / danger, light text, the scrim as its glass; the app font.
 */
fun navHoldDefaultColors(): NavHoldIndicatorColors = NavHoldIndicatorColors(
    ok = ThemeColors.success,
    text = ThemeColors.onPrimary,
    textDim = ThemeColors.onPrimarySubtle,
    caution = ThemeColors.accent,
    danger = ThemeColors.danger,
    muted = ThemeColors.outline,
    glass = ThemeColors.scrim,
    dangerFill = ThemeColors.danger,
    onFill = ThemeColors.onPrimary,
    fontFamily = null,
)
