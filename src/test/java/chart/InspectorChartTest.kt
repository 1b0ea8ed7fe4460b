package chart

import app.ui.components.TelemetryPollTask
import com.IxbeNex.common.msg_attitude
import com.seldetec.drtview.mavlink.inspector.InspectorMessageKey
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Inspector chart (job 13): a charted field's values reach its series through the poll task; a second pick drops it. */
// In the Android host: outside it, coroutines' Android probe leaves android.os.Build broken for the Robolectric tests after it.
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class InspectorChartTest {

    private fun attitude(roll: Float) = msg_attitude().apply { sysid = 1; compid = 1; this.roll = roll }.pack()

    @Test
    fun chartedFieldIsSampledIntoItsSeriesAndDropped() = runBlocking {
        MavlinkInspector.clear()
        val key = InspectorMessageKey(1, 1, 30)
        val controller = ChartController()
        val pane = controller.panes[0] as Pane
        pane.series.add(Series(key, "roll", "ATTITUDE: roll"))
        controller.updateChartedKeys()
        pane.refresh()
        val series = pane.series[0] as Series
        assertEquals(10_000.0, series.scale, 0.0)

        for (roll in floatArrayOf(0.1f, 0.5f, -0.2f)) MavlinkInspector.record(attitude(roll))
        val tick = w0.g1_2(0L)
        val job = launch { TelemetryPollTask.drainInspectorSamples(true, controller, tick) }
        withTimeout(20_000) { while (tick.value == 0L) delay(10) }
        job.cancel()

        val range = series.extraRange!!
        assertEquals(-0.2, range.low, 1e-6)
        assertEquals(0.5, range.high, 1e-6)
        assertEquals(3L, series.windowStart)

        pane.addSeries(key, "roll")
        assertFalse(pane.containsSeries(key, "roll"))
    }
}
