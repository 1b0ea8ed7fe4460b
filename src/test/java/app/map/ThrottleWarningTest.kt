package app.map

import com.seldetec.drtview.data.propulsion.HobbywingX6PlusHexaPropulsion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The flight HUD's throttle category warning (its effect, CategoryWarningUpdater): shown only for the target vehicle, linked, armed, with fresh data, hovering high on a high throttle, and not again once confirmed. */
class ThrottleWarningTest {
    private fun visibleAfter(throttle: Int, altitude: Float, confirmed: Boolean = false, armed: Boolean = true): Boolean {
        val visible = w0.j_2.static_(false)
        val on = { v: Boolean -> w0.j_2.static_(v) }
        val effect = CategoryWarningUpdater(
            true, on(true), on(armed), on(true), on(true), w0.j_2.static_(throttle), w0.j_2.static_(altitude),
            w0.j_2.static_(0.1f), w0.j_2.static_(confirmed), visible, null
        )
        runBlocking { effect.invoke(this, null) }
        return visible.value
    }

    @Test
    fun warnsOnlyWhenHoveringHighOnHighThrottle() {
        val trigger = HobbywingX6PlusHexaPropulsion.categoryWarningTriggerPercent
        assertEquals(true, visibleAfter(trigger, 45f))
        assertEquals(false, visibleAfter(trigger - 1, 45f))
        assertEquals(false, visibleAfter(trigger, 30f))
        assertEquals(false, visibleAfter(trigger, 45f, confirmed = true))
        assertEquals(false, visibleAfter(trigger, 45f, armed = false))
    }
}
