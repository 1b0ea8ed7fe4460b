package app.settings2

/**
 * An R8 lambda group of the app: a chip's click on a Boolean state. Kind 12 (the button mapping page's "unassigned"
 * chip, SettingsContentBlock kind 1) opens or closes the section: the state flips. No other kind is built.
 */
class ChipsForState(private val state: w0.v0_2<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        12 -> state.value = !state.value
        else -> throw IllegalStateException("ChipsForState $kind")
    }
}
