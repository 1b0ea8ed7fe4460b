package app.components

/**
 * An R8 lambda group of the app: a controller button id as a text. Kind 12 (the button mapping page's pressed
 * unassigned buttons, SettingsContentBlock kind 1) gives "<label> <id + 1>", as the page's rows number the buttons
 * (SettingsComposable case 3). No other kind is built in the program.
 */
class ButtonLabelFormatter(private val label: String, private val kind: Int) : (Int) -> CharSequence {
    override fun invoke(id: Int): CharSequence = when (kind) {
        12 -> "$label ${id + 1}"
        else -> throw IllegalStateException("ButtonLabelFormatter $kind")
    }
}
