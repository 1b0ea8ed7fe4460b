package theme

import app.ui.theme.Spacing

/** The dialogs' and the flight screen's corner shapes, from the app's theme. */
object AppShapes {
    @JvmField val dialog: a0.e_2 = Spacing.spacingLarge
    @JvmField val button: a0.e_2 = Spacing.spacingMedium
    @JvmField val card: a0.e_2 = Spacing.spacingLarge
    @JvmField val pip: a0.e_2 = Spacing.spacingMedium
    /** The RFU firmware progress dialog's panel and its progress bar's track (FirmwareProgressContent). */
    @JvmField val panel: a0.e_2 = Spacing.spacingLarge
    @JvmField val track: a0.e_2 = Spacing.spacingSmall
}
