package theme

import app.ui.theme.ThemeColors

/** The dialogs' colours (packed Compose colours for the Java callers), from the app's theme. */
object AppColors {
    @JvmField val accent: Long = ThemeColors.accent
    @JvmField val border: Long = ThemeColors.border
    @JvmField val divider: Long = ThemeColors.border
    @JvmField val success: Long = ThemeColors.success
    @JvmField val surface: Long = ThemeColors.surface
    @JvmField val textPrimary: Long = ThemeColors.textPrimary
    @JvmField val textSecondary: Long = ThemeColors.textSecondary
}
