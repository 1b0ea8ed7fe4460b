// Stand-in for androidx.compose.ui.semantics (source-level names): semantics { } keeps its properties on the
// modifier (contentDescription can be read from the element).
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

class SemanticsPropertyReceiver {
    val values = HashMap<String, Any?>()
}

var SemanticsPropertyReceiver.contentDescription: String
    get() = values["contentDescription"] as? String ?: ""
    set(value) {
        values["contentDescription"] = value
    }

fun Modifier.semantics(mergeDescendants: Boolean = false, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    k1.Element.on(this, "semantics", SemanticsPropertyReceiver().apply(properties).values)
