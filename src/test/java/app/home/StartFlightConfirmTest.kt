package app.home

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import girl.ContentLayout
import j2.LayoutNode
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home screen (job 29): the start-flight confirm counts five seconds down and only then starts the flight; Cancel only dismisses. */
@RunWith(RobolectricTestRunner::class)
class StartFlightConfirmTest {
    private var started = 0
    private var dismissed = 0

    private fun show(): ComposeView {
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        val onDismiss = object : db.l_2 { override fun invoke(): Any? { dismissed++; return Unit } }
        val onConfirm = object : db.l_2 { override fun invoke(): Any? { started++; return Unit } }
        view.setContent { _: Any?, _: Any? -> FocusHost.CountdownDialog(onDismiss, onConfirm, w0.i_2.current()!!, 0) }
        view.createComposition()
        return view
    }

    @Test
    fun flightStartsWhenTheCountdownEnds() {
        val view = show()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(3500))
        assertEquals(0, started)
        assertTrue(LayoutNode.texts(view.composer).contains("2"))
        looper.idleFor(Duration.ofMillis(2000))
        assertEquals(1, started)
        assertEquals(0, dismissed)
    }

    @Test
    fun cancelDismissesWithoutStarting() {
        val view = show()
        assertTrue(LayoutNode.clickableWithText(view.composer, "Cancel").click())
        assertEquals(1, dismissed)
        assertEquals(0, started)
    }
}
