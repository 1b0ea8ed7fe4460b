// Stand-in for Compose ui's DialogWrapper, the window behind a Dialog: there is no window here, so its layout is a
// ComposeView composed at createComposition and showing is a flag; dismiss-on-request is handed on as given.
package androidx.compose.ui.window

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import java.util.UUID

class DialogWrapper(
    var onDismissRequest: () -> Unit,
    var properties: DialogProperties,
    val composeView: View,
    var layoutDirection: LayoutDirection,
    val density: Density,
    val dialogId: UUID,
) {
    val dialogLayout = DialogLayout(ComposeView(composeView.context))
    var isShowing = false
        private set

    fun show() {
        isShowing = true
    }

    fun dismiss() {
        isShowing = false
    }

    fun disposeComposition() = dialogLayout.view.disposeComposition()

    fun updateParameters(onDismissRequest: () -> Unit, properties: DialogProperties, layoutDirection: LayoutDirection) {
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        this.layoutDirection = layoutDirection
    }

    class DialogLayout(val view: ComposeView) {
        var content: () -> Unit = {}
            set(value) {
                field = value
                view.setContent(value)
            }
        var shouldCreateCompositionOnAttachedToWindow = false

        fun setParentCompositionContext(parent: Any?) = view.setParentCompositionContext(parent)

        fun createComposition() = view.createComposition()
    }
}
