package theme

import app.ui.theme.TextStyles

/** The flight screen's text styles, from the app's theme. */
object AppTextStyles {
    @JvmField val title: u2.k0_2 = TextStyles.titleStyle
    @JvmField val body: u2.k0_2 = TextStyles.bodyStyle
}
