package theme

import app.ui.theme.ThemeColors

/** The flight screen's colours (packed Compose colours), from the app's theme. */
object AppPalette {
    @JvmField val scrim: Long = ThemeColors.scrim
    @JvmField val onScrim: Long = ThemeColors.onPrimary
    @JvmField val surface: Long = ThemeColors.surface
    @JvmField val accent: Long = ThemeColors.accent
    @JvmField val textSecondary: Long = ThemeColors.textSecondary
    @JvmField val gradientStart: Long = ThemeColors.primary
    @JvmField val gradientEnd: Long = ThemeColors.secondary
}
