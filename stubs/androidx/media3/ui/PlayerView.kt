// Stand-in for media3's PlayerView: a FrameLayout that holds a player and shows no picture. It has the
// content frame and, with the controller on, a bottom bar holding the progress bar, under the app's ids
// exo_content_frame, exo_bottom_bar and exo_progress (looked up by name).
package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface ControllerVisibilityListener {
        fun onVisibilityChanged(visibility: Int)
    }

    var player: x4.i0_2? = null
    private val contentFrame = FrameLayout(context).apply { id = appId("exo_content_frame") }
    private val bottomBar = LinearLayout(context).apply { id = appId("exo_bottom_bar") }
    private var visibilityListener: ControllerVisibilityListener? = null
    var useController = true
        set(value) {
            field = value
            bottomBar.visibility = if (value) View.VISIBLE else View.GONE
            visibilityListener?.onVisibilityChanged(bottomBar.visibility)
        }
    var resizeMode = 0
    var shutterBackgroundColor = 0
    var keepContentOnPlayerReset = false
    var showNextButton = true
    var showPreviousButton = true

    init {
        addView(contentFrame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        bottomBar.addView(ProgressBar(context).apply { id = appId("exo_progress") })
        addView(bottomBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun setControllerVisibilityListener(listener: ControllerVisibilityListener?) {
        visibilityListener = listener
    }

    private fun appId(name: String): Int = resources.getIdentifier(name, "id", context.packageName).takeIf { it != 0 } ?: View.NO_ID
}
