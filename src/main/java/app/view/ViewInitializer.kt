package app.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.compose2.ChangeList

/**
 * Lazy initializers; [kind] picks the body. 14: the input method manager of ChangeList kind 8's view (what a text
 * input session reads as its inputMethodManager).
 */
class ViewInitializer(private val kind: Int, private val owner: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        14 -> ((owner as ChangeList).op as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        else -> throw IllegalStateException("ViewInitializer kind $kind")
    }
}
