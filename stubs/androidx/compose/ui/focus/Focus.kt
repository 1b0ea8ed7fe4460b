// Stand-in for androidx.compose.ui.focus (source-level names): focus requests are kept, nothing takes focus.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

class FocusRequester {
    /**
     * Does nothing here; in Compose it moves focus to the attached node.
     */
    fun requestFocus() {}
    fun freeFocus(): Boolean = true
}

interface FocusState {
    val isFocused: Boolean
    val hasFocus: Boolean
}

fun Modifier.focusRequester(focusRequester: FocusRequester): Modifier = k1.Element.on(this, "focusRequester", focusRequester)
fun Modifier.onFocusChanged(onFocusChanged: (FocusState) -> Unit): Modifier = k1.Element.on(this, "onFocusChanged", onFocusChanged)
fun Modifier.focusable(enabled: Boolean = true): Modifier = k1.Element.on(this, "focusable", enabled)
