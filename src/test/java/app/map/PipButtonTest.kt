package app.map

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.coroutines.flow.BinaryFunction
import app.coroutines.flow.NullaryFunction
import app.coroutines.flow.UnaryFunction
import app.main.MainScreen
import app.video.ConnectionState
import app.video.VideoHealth
import com.seldetec.drtview.StartApp
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Flight screen (job 30), PIP: with the video full screen, the map sits in the picture-in-picture box with its minimize
 * button (DroneScreenKt.togglePip); minimized, only the restore button is left, and it brings the map box back.
 */
@RunWith(RobolectricTestRunner::class)
class PipButtonTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()

    /** The clickable node holding (or being) the node whose content description is [description]. */
    private fun buttonWith(composer: w0.i_2, description: String): LayoutNode? {
        fun walk(node: Any?, clickable: LayoutNode?): LayoutNode? {
            val holder = (node as? LayoutNode)?.takeIf { it.clickable() != null } ?: clickable
            if ((node as? LayoutNode)?.contentDescription == description) return holder
            return composer.children(node).firstNotNullOfOrNull { walk(it, holder) }
        }
        return composer.roots().firstNotNullOfOrNull { walk(it, null) }
    }

    @Test
    fun minimizeLeavesTheRestoreButtonWhichBringsTheMapBoxBack() {
        StartApp.localTiles() // the tile map's imagery from the stand-in on this machine
        val vm = models.create()
        val noop = NullaryFunction { pa.r_2.for_ }
        val noop2 = BinaryFunction { _, _ -> pa.r_2.for_ }
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { c: Any?, _: Any? ->
            MainScreen.render(vm, null, null, VideoHealth(ConnectionState.IDLE, false, null), false, noop, noop2, noop, false, 0L,
                noop, noop, noop, noop, noop2, UnaryFunction { _ -> pa.r_2.for_ }, noop, null, c as w0.i_2, 0)
        }
        view.createComposition()
        val composer = view.composer
        assertEquals(null, buttonWith(composer, "Restore PIP"))
        assertTrue(buttonWith(composer, "Minimize PIP")!!.click())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, buttonWith(composer, "Minimize PIP"))
        assertTrue(buttonWith(composer, "Restore PIP")!!.click())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, buttonWith(composer, "Restore PIP"))
        assertTrue(buttonWith(composer, "Minimize PIP") != null)
        view.disposeComposition()
    }
}
