// Stand-in for androidx.compose.ui.platform's composition locals (source-level names). LocalContext,
// LocalConfiguration, LocalDensity and LocalLayoutDirection are the k2 locals; the others give plain stand-ins.
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

@Suppress("UNCHECKED_CAST")
val LocalContext: ProvidableCompositionLocal<Context> get() = k2.j0_2.new_ as ProvidableCompositionLocal<Context>
@Suppress("UNCHECKED_CAST")
val LocalConfiguration: ProvidableCompositionLocal<Configuration> get() = k2.j0_2.for_ as ProvidableCompositionLocal<Configuration>
@Suppress("UNCHECKED_CAST")
val LocalDensity: ProvidableCompositionLocal<androidx.compose.ui.unit.Density> get() = k2.f1_2.break_ as ProvidableCompositionLocal<androidx.compose.ui.unit.Density>
@Suppress("UNCHECKED_CAST")
val LocalLayoutDirection: ProvidableCompositionLocal<androidx.compose.ui.unit.LayoutDirection> get() = k2.f1_2.throw_ as ProvidableCompositionLocal<androidx.compose.ui.unit.LayoutDirection>

/** LocalView: the host view of the composition. */
val LocalView: ProvidableCompositionLocal<android.view.View> = compositionLocalOf {
    w0.i_2.current()?.host as? android.view.View ?: error("no host view")
}

interface SoftwareKeyboardController {
    fun show()
    fun hide()
}

/**
 * The default here is a controller whose show and hide do nothing, where Compose's default is
 * null.
 */
val LocalSoftwareKeyboardController: ProvidableCompositionLocal<SoftwareKeyboardController?> = compositionLocalOf {
    object : SoftwareKeyboardController {
        override fun show() {}
        override fun hide() {}
    }
}

interface FocusManager {
    fun clearFocus(force: Boolean = false)
}

/**
 * Compose's default throws when nothing provides a focus manager; here clearFocus does nothing.
 */
val LocalFocusManager: ProvidableCompositionLocal<FocusManager> = compositionLocalOf {
    object : FocusManager {
        override fun clearFocus(force: Boolean) {}
    }
}

/** The clipboard: the host's ClipboardManager (also under the invented name app.log.LogSource). */
class ClipboardManager(private val context: Context?) : app.log.LogSource {
    fun setText(annotatedString: androidx.compose.ui.text.AnnotatedString) {
        val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager ?: return
        cm.setPrimaryClip(android.content.ClipData.newPlainText("", annotatedString.text))
    }

    fun getText(): androidx.compose.ui.text.AnnotatedString? {
        val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager ?: return null
        return cm.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.let { androidx.compose.ui.text.AnnotatedString(it.toString()) }
    }
}

/**
 * Compose's default throws with no provider; here one is built from the current context value.
 */
val LocalClipboardManager: ProvidableCompositionLocal<ClipboardManager> = compositionLocalOf {
    ClipboardManager(k2.j0_2.new_.currentValue() as? Context)
}

val LocalHapticFeedback: ProvidableCompositionLocal<androidx.compose.ui.hapticfeedback.HapticFeedback> = compositionLocalOf {
    object : androidx.compose.ui.hapticfeedback.HapticFeedback {
        override fun performHapticFeedback(hapticFeedbackType: androidx.compose.ui.hapticfeedback.HapticFeedbackType) {}
    }
}
