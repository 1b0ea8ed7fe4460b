/*
 * Menu entry holding its text, click handler and enabled flag, with equality, hashing and text
 * written by hand.
 */
package app.ui.components

class RcMenuEntry(
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean
) {
    /**
     * Not a constructor parameter, so every entry carries the empty string here and this field
     * never tells two entries apart.
     */
    val description: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RcMenuEntry) return false
        val entry = other
        if (text != entry.text) return false
        // The handler takes part in equality, so two entries with the same text and flag but
        // different handler objects are unequal.
        if (onClick != entry.onClick) return false
        if (enabled != entry.enabled) return false
        if (description != entry.description) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + onClick.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("RcMenuEntry(text=")
        append(text)
        append(", onClick=")
        append(onClick)
        append(", enabled=")
        append(enabled)
        append(", description=")
        append(description)
        append(")")
    }
}
