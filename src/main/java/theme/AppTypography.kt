package theme

import app.ui.theme.TextStyles

/** The dialogs' text styles, from the app's theme. */
object AppTypography {
    @JvmField val title: u2.k0_2 = TextStyles.titleStyle
    @JvmField val body: u2.k0_2 = TextStyles.bodyStyle
    @JvmField val hint: u2.k0_2 = TextStyles.captionStyle
    // home's: the feedback form's send status line
    @JvmField val caption: u2.k0_2 = TextStyles.captionStyle
}
