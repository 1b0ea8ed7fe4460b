/*
 * A toast's text and alert level, stamped with the wall-clock millisecond of its creation as its
 * id.
 */
package app.ui.components

class ToastMessage(
    val text: String,
    val type: AlertLevel
) {
    /**
     * Because id is part of equality, equal text and level made in different milliseconds are
     * different toasts, but two made in the same millisecond compare equal.
     */
    val id: Long = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToastMessage) return false
        if (text != other.text) return false
        if (type != other.type) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = "ToastMessage(text=" + text + ", type=" + type + ", id=" + id + ")"
}
