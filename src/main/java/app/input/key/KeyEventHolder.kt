package app.input.key

import android.view.KeyEvent

/**
 * Wraps a platform [KeyEvent]; equality and hashing follow the wrapped event.
 */
internal class KeyEventHolder(val event: KeyEvent) {
    /**
     * Equal holders wrap equal events, and hashCode uses the same event, as hash-based collections
     * require.
     */
    override fun equals(other: Any?): Boolean =
            other is KeyEventHolder && event == other.event

    override fun hashCode(): Int = event.hashCode()

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$event)"
}
