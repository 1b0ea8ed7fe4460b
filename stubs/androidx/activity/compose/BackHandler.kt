// Stand-in for androidx.activity.compose's BackHandler: while it stays in the composition and is enabled,
// the hosting activity's back press runs the latest onBack.
@file:JvmName("BackHandlerKt")

package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember

fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val activity = hostActivity()
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            var action: () -> Unit = onBack

            override fun handleOnBackPressed() = action()
        }
    }
    SideEffect {
        callback.action = onBack
        callback.isEnabled = enabled
    }
    DisposableEffect(activity) {
        activity.onBackPressedDispatcher.addCallback(activity, callback)
        onDispose { callback.remove() }
    }
}
