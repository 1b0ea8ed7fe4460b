package app.settings2

import android.os.Looper
import j2.LayoutNode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Vehicle settings, console (job 33): a command typed on the Console tab goes to the vehicle's shell (SERIAL_CONTROL)
 * and the shell's answer comes back as a console line.
 */
@RunWith(RobolectricTestRunner::class)
class ConsoleTest {
    @Test
    fun commandReachesTheShellAndItsAnswerIsShown() = runBlocking {
        VehicleHarness().use { h ->
            val view = vehicleSettings(h.vm, "Console")
            assertTrue(LayoutNode.typeInto(view.composer, "Command", "ver all"))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Send").click())
            h.until { LayoutNode.texts(view.composer).contains("nsh> ver all") }
            view.disposeComposition() // leaves no session or sampling loop running for later tests
        }
    }
}
