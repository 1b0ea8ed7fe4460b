package theme

import app.ui.theme.ThemeColors

/** The dialogs' and the settings panel's colours (packed Compose colours for the Java callers), from the app's theme. */
object AppColors {
    @JvmField val accent: Long = ThemeColors.accent
    @JvmField val border: Long = ThemeColors.border
    @JvmField val divider: Long = ThemeColors.border
    @JvmField val success: Long = ThemeColors.success
    @JvmField val surface: Long = ThemeColors.surface
    @JvmField val textPrimary: Long = ThemeColors.textPrimary
    @JvmField val textSecondary: Long = ThemeColors.textSecondary
    /** The settings panel's background and the text on it. */
    @JvmField val panelBackground: Long = ThemeColors.surface
    @JvmField val onPanel: Long = ThemeColors.textPrimary
    // home's: the feedback form's panel outline, footer band and send-failure text
    @JvmField val outline: Long = ThemeColors.outline
    @JvmField val footer: Long = ThemeColors.surfaceVariant
    @JvmField val error: Long = ThemeColors.error
}
