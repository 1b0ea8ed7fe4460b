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
 * Vehicle settings, servo (job 33, DRTS): on the Servo tab, turning stabilisation on is a pending change until Apply
 * and its confirmation, which write DRTS_DO_STAB to the vehicle stand-in; a position typed and its Done (150 held to
 * 100, then 75) is what Position sends (31100, action 0); with the servo output assigned (function 460), Sweep 1 sends
 * action 1; Stop sends action 3 and shows it accepted. The page reads the parameters the view model read at connect.
 */
@RunWith(RobolectricTestRunner::class)
class ServoSettingsTabTest {
    @Test
    fun stabilisationChoiceIsWrittenOnApply() = runBlocking {
        val drts = mapOf("DRTS_EN" to floatArrayOf(1f, 9f), "DRTS_DO_STAB" to floatArrayOf(0f, 9f), "DRTS_STAB_KP" to floatArrayOf(0.5f, 9f),
            "DRTS_SW_EN" to floatArrayOf(1f, 6f), "PWM_AUX_FUNC1" to floatArrayOf(460f, 6f))
        VehicleHarness(drts).use { h ->
            val view = vehicleSettings(h.vm, "Servo") // the vehicle's parameters as read on connect (issue 28: the servo output is found)

            h.until { LayoutNode.clickableWithText(view.composer, "Used")?.click() == true }
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.texts(view.composer).contains("1 changes"))
            assertTrue(h.sim.params["DRTS_DO_STAB"]!![0] == 0f)
            assertTrue(LayoutNode.clickableWithText(view.composer, "Apply").click())
            shadowOf(Looper.getMainLooper()).idle()
            // The confirmation's Apply (the dialog comes last in the tree).
            assertTrue(clickLast(view.composer, "Apply"))
            h.until { h.sim.params["DRTS_DO_STAB"]!![0] == 1f }

            for ((shown, typed) in listOf("50" to "150", "100" to "75")) {
                val field = LayoutNode.all(view.composer).single { it.onDone != null && it.text == shown }
                field.onValueChange.invoke(typed)
                shadowOf(Looper.getMainLooper()).idle()
                field.onDone.invoke()
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue(LayoutNode.clickableWithText(view.composer, "Position 75%").click())
            h.until { h.sim.lastServoCommand?.toList() == listOf(0f, 75f) && LayoutNode.clickableWithText(view.composer, "Sweep 1").click() }
            h.until { h.sim.lastServoCommand?.toList() == listOf(1f, 1f) && LayoutNode.clickableWithText(view.composer, "Stop").click() }
            h.until { h.sim.lastServoCommand?.get(0) == 3f }
            h.until { LayoutNode.texts(view.composer).any { it.startsWith("Last command: Stop \u00b7 accepted") } }
        }
    }

    private fun clickLast(c: w0.i_2, text: String): Boolean {
        var hit: LayoutNode? = null
        fun walk(node: Any?, clickable: LayoutNode?) {
            var owner = clickable
            if (node is LayoutNode) {
                if (node.clickable() != null) owner = node
                if (node.text == text && owner != null) hit = owner
            }
            for (child in c.children(node)) walk(child, owner)
        }
        for (root in c.roots()) walk(root, null)
        return hit?.click() ?: false
    }
}
