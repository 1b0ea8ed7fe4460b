/*
 * Drives the RC calibration panel end to end against a simulated vehicle. The vehicle is seeded
 * with the mapping, channel-count and per-channel parameters, the panel is composed with a
 * callback that collects the messages it reports, and RC_CHANNELS frames are pushed into
 * MavlinkStore until each step's prompt appears. After the final Save, the values the vehicle
 * received show which channel was mapped to which axis and what range and trim each channel got.
 */
package app.settings2

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.coroutines.flow.BinaryFunction
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import girl.ContentLayout
import j2.LayoutNode
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** RC stick calibration (job 33): sticks held at their ends through the panel write RCn_MIN/MAX/TRIM and RC_MAP_*. */
@RunWith(RobolectricTestRunner::class)
class RcCalibrationPanelTest {
    /**
     * The channel wiring fed below is the same as in RcCalibratorTest, so both tests expect the
     * same mapping and ranges.
     */
    @Test
    fun recordedSticksAreWrittenToTheVehicle() = runBlocking {
        // A linkedMapOf keeps the entries in insertion order. The starting values are 0, so any
        // value written by the calibration differs from the seed.
        val params = linkedMapOf("RC_MAP_ROLL" to floatArrayOf(0f, 6f), "RC_MAP_PITCH" to floatArrayOf(0f, 6f),
            "RC_MAP_YAW" to floatArrayOf(0f, 6f), "RC_MAP_THROTTLE" to floatArrayOf(0f, 6f), "RC_CHAN_CNT" to floatArrayOf(0f, 6f))
        // Adds sixteen entries: MIN, MAX, TRIM and REV for channels 1 to 4. REV starts at 1 and
        // the rest at 1500.
        for (ch in 1..4) for (f in listOf("MIN", "MAX", "TRIM", "REV")) params["RC${ch}_$f"] = floatArrayOf(if (f == "REV") 1f else 1500f, 9f)
        VehicleHarness(params).use { h ->
            h.vm.parameters.value = params.map { (name, v) -> MavParameter(name, v[0], v[1].toInt()) }
            val messages = mutableListOf<Any?>()
            val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
            view.setContent { composer: Any?, _: Any? ->
                SettingsScreens.showCalibrationPanel(h.vm, BinaryFunction { text, _ -> messages.add(text) }, composer as w0.i_2, 0)
            }
            view.createComposition()
            // The harness must already have an active vehicle; the frames below are stored against
            // it.
            val vehicle = VehicleManager.activeVehicleFlow.value!!
            // Sends one RC_CHANNELS frame (as the packet router stores it) until the panel shows the wanted text.
            fun feedUntil(shown: String, vararg pwm: Int) {
                // Up to 60 rounds. Each round advances the looper clock by 100 ms and also sleeps
                // 100 ms of real time, because a held stick only counts once its value has stayed
                // put across clock time.
                repeat(60) {
                    // copyOf(18) pads the four PWM values with zeros to 18 entries.
                    MavlinkStore.updateRcChannels(vehicle, pwm.copyOf(18), 4)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    // The return leaves feedUntil itself, because repeat takes an inline lambda.
                    if (shown in LayoutNode.texts(view.composer)) return
                    Thread.sleep(100)
                }
                throw AssertionError("never showed $shown: " + LayoutNode.texts(view.composer))
            }
            fun next(label: String = "Next") = assertTrue(LayoutNode.clickableWithText(view.composer, label).click())
            // Wired as roll = CH1, pitch = CH2, throttle = CH3, yaw = CH4; Next is enabled once the frames come in.
            feedUntil("CENTER_STICKS", 1500, 1500, 1500, 1500)
            // Next stays disabled until frames have arrived, so the centred frame is fed again
            // until the click takes.
            while (!LayoutNode.clickableWithText(view.composer, "Next").click()) feedUntil("CENTER_STICKS", 1500, 1500, 1500, 1500)
            // Each call holds the current step's stick until the next prompt appears. For example,
            // CH3 at 1950 (throttle up) leads to THROTTLE_DOWN, and CH3 at 1050 then leads to
            // YAW_RIGHT.
            feedUntil("THROTTLE_DOWN", 1500, 1500, 1950, 1500)
            feedUntil("YAW_RIGHT", 1500, 1500, 1050, 1500)
            feedUntil("YAW_LEFT", 1500, 1500, 1500, 1980)
            feedUntil("ROLL_RIGHT", 1500, 1500, 1500, 1020)
            // CH1 held at 1990 finds roll, and 1010 below records its other end. Pitch is found on
            // CH2 at 1040 and recorded at 1960.
            feedUntil("ROLL_LEFT", 1990, 1500, 1500, 1500)
            feedUntil("PITCH_UP", 1010, 1500, 1500, 1500)
            feedUntil("PITCH_DOWN", 1500, 1040, 1500, 1500)
            feedUntil("SWITCH_MINMAX", 1500, 1960, 1500, 1500)
            // SWITCH_MINMAX needs only a click to move on.
            next()
            feedUntil("COMPLETE", 1500, 1500, 1500, 1500)
            next("Save")
            h.until { messages.isNotEmpty() }
            // Saving reports exactly one message, not one per parameter.
            assertEquals(listOf("Parameter written."), messages)
            val written = h.sim.params
            // Channels 1 to 4 are mapped to roll, pitch, throttle and yaw, and four channels are
            // counted.
            assertEquals(listOf(1f, 2f, 4f, 3f, 4f), listOf("RC_MAP_ROLL", "RC_MAP_PITCH", "RC_MAP_YAW", "RC_MAP_THROTTLE", "RC_CHAN_CNT").map { written[it]!![0] })
            // Roll's range comes from its two held ends, and its trim from the centred frame.
            assertEquals(listOf(1010f, 1990f, 1500f), listOf("RC1_MIN", "RC1_MAX", "RC1_TRIM").map { written[it]!![0] })
            // Throttle keeps its trim at the held low end.
            assertEquals(listOf(1050f, 1950f, 1050f), listOf("RC3_MIN", "RC3_MAX", "RC3_TRIM").map { written[it]!![0] })
        }
    }
}
