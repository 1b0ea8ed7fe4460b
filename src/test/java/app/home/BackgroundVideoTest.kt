package app.home

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import girl.ContentLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home screen (job 29), background video: a video that can't play hands over to the still image (onFinished). */
@RunWith(RobolectricTestRunner::class)
class BackgroundVideoTest {
    @Test
    fun aVideoThatFailsCallsOnFinished() {
        var finished = 0
        val onFinished = object : db.l_2 { override fun invoke(): Any? { finished++; return Unit } }
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        // No raw resource has this id, so the player's source can't be opened.
        view.setContent { _: Any?, _: Any? -> HomeScreenKt2.BackgroundVideoPlayer(0x7f3fffff, onFinished, w0.i_2.current()!!, 0) }
        view.createComposition()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, finished)
    }
}
