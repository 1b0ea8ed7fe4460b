package app.telemetry

import app.telemetry2.ConfigHolder
import app.vehicle2.Px4HostAdapter
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * PX4 events (job 11): the app's start loads the bundled event definitions on its loader thread; once they are in,
 * a PX4 event decodes to a message (an id the definitions lack shows as its hex id) instead of being dropped.
 */
@RunWith(RobolectricTestRunner::class)
class EventMetadataLoadTest {
    @Test
    fun definitionsLoadedAtStartAndEventsDecode() {
        RuntimeEnvironment.getApplication()
        assertTrue(ConfigHolder.ready.await(10, TimeUnit.SECONDS))
        assertTrue(ConfigHolder.definitions.loaded)
        val message = Px4HostAdapter(null).decode(0x123456L, 6, ShortArray(0))
        assertTrue(message!!.text.contains("0x123456"))
    }
}
