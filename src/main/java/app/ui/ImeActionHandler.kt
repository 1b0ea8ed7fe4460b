/*
 * Carries out an IME action code: first it looks for a matching keyboard-action callback, and if
 * none is set it falls back to moving focus or hiding the keyboard. Both lateinit fields must be
 * set before any call that reads them.
 */
package app.ui

import app.coroutines.flow.UnaryFunction
import focus.FocusManager
import focus.FocusManagerImpl
import platform.TextInputOwner
import platform.TextInputOwnerImpl
import support.CoroutineErrors

class ImeActionHandler(val textInputOwner: TextInputOwner?) {
    lateinit var keyboardActions: KeyboardActions
    lateinit var focusManager: FocusManager

    fun performImeAction(imeAction: Int): Boolean {
        // Codes 2, 5 and 6 read keyboardActions but never yield a callback. Codes 0 and 1 have
        // none, and an unknown code is reported and returns false.
        val action: UnaryFunction<ImeActionHandler, Unit>? = when (imeAction) {
            7 -> keyboardActions.onDone
            2 -> {
                keyboardActions
                null
            }
            6 -> {
                keyboardActions
                null
            }
            5 -> {
                keyboardActions
                null
            }
            3 -> keyboardActions.onSearch
            4 -> keyboardActions.onSend
            1, 0 -> null
            else -> {
                CoroutineErrors.report("invalid ImeAction")
                return false
            }
        }
        if (action != null) {
            action.invoke(this)
            return true
        }

        when {
            imeAction == 6 -> {
                (focusManager as FocusManagerImpl).moveFocus(1, true)
                return true
            }
            imeAction == 5 -> {
                (focusManager as FocusManagerImpl).moveFocus(2, true)
                return true
            }
            imeAction == 7 && textInputOwner != null -> {
                (textInputOwner as TextInputOwnerImpl).hideSoftwareKeyboard()
                return true
            }
            else -> return false
        }
    }
}
