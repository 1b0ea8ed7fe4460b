// The activity that hosts the running composition, for the androidx.activity.compose stand-ins: the
// ComposeView of the composition (its host) and that view's context, unwrapped to the activity.
@file:JvmName("ActivityComposeHost")

package androidx.activity.compose

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import girl.ContentLayout

internal fun hostActivity(): ContentLayout {
    var context: Context? = (w0.i_2.current()?.host as? View)?.context
    while (context != null && context !is ContentLayout) context = (context as? ContextWrapper)?.baseContext
    return context as? ContentLayout ?: throw IllegalStateException("No activity hosts this composition")
}
