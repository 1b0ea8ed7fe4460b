// Stand-in for androidx.core.view.WindowInsetsControllerCompat: the window's platform insets controller.
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsetsController

/**
 * The view argument is ignored in this stub; the library uses it on releases before Android 11.
 */
class WindowInsetsControllerCompat(private val window: Window, private val view: View) {
    private val controller: WindowInsetsController? get() = window.insetsController

    fun hide(types: Int) {
        controller?.hide(types)
    }

    fun show(types: Int) {
        controller?.show(types)
    }

    var systemBarsBehavior: Int
        get() = controller?.systemBarsBehavior ?: BEHAVIOR_DEFAULT
        set(value) {
            controller?.systemBarsBehavior = value
        }

    companion object {
        const val BEHAVIOR_DEFAULT = 1
        const val BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = 2
    }
}
