// Stand-in for androidx.compose.foundation.text (source-level names): BasicTextField (a node that shows its value
// as text and holds its onValueChange and its action key, Done or Search as its IME action: typing and the key are
// done through it by whoever drives it),
// KeyboardOptions, KeyboardActions.
package androidx.compose.foundation.text

import androidx.compose.ui.Modifier
import androidx.compose.ui.emitNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

class KeyboardOptions(
    val capitalization: Any? = null,
    val autoCorrect: Boolean = true,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Default,
) {
    companion object {
        val Default = KeyboardOptions()
    }
}

interface KeyboardActionScope {
    fun defaultKeyboardAction(imeAction: ImeAction)
}

class KeyboardActions(
    val onDone: (KeyboardActionScope.() -> Unit)? = null,
    val onGo: (KeyboardActionScope.() -> Unit)? = null,
    val onNext: (KeyboardActionScope.() -> Unit)? = null,
    val onPrevious: (KeyboardActionScope.() -> Unit)? = null,
    val onSearch: (KeyboardActionScope.() -> Unit)? = null,
    val onSend: (KeyboardActionScope.() -> Unit)? = null,
) {
    companion object {
        val Default = KeyboardActions()
    }
}

fun BasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (Any) -> Unit = {},
    interactionSource: Any? = null,
    cursorBrush: Any? = null,
    decorationBox: (innerTextField: () -> Unit) -> Unit = { it() },
) = emitNode(modifier, null, { node ->
    node.text = value; node.onValueChange = onValueChange
    // IME actions other than Search all run onDone, and defaultKeyboardAction does nothing; the
    // library runs the callback matching the action and performs the default action when asked.
    node.onDone = (if (keyboardOptions.imeAction == ImeAction.Search) keyboardActions.onSearch else keyboardActions.onDone)?.let { done -> { done(object : KeyboardActionScope { override fun defaultKeyboardAction(imeAction: ImeAction) {} }) } }
}, { decorationBox {} })
