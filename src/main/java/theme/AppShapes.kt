package theme

import app.ui.theme.Spacing

/** The dialogs' corner shapes, from the app's theme. */
object AppShapes {
    @JvmField val dialog: a0.e_2 = Spacing.spacingLarge
}
