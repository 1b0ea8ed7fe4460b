/*
 * Adds one message to the MavlinkStore log and checks it became the last entry. It then runs
 * ActionDispatcher(2) through the no-argument function interface and expects the whole log to be
 * empty.
 */
package app.vehicle2

import com.seldetec.drtview.mavlink.MavlinkStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The status centre's log "Clear" (StatusCenterPanel's ActionDispatcher(2)) empties the vehicle message log (job 11). */
@RunWith(RobolectricTestRunner::class)
class StatusLogClearTest {
    @Test
    fun clearEmptiesTheMessageLog() {
        MavlinkStore.addMessage("Preflight Fail: baro")
        // Log entries are pairs, and the message text is the second element.
        assertEquals("Preflight Fail: baro", MavlinkStore.messages.value.last().second)
        (ActionDispatcher(2) as app.coroutines.flow.NullaryFunction).invoke()
        assertEquals(emptyList<Pair<String, String>>(), MavlinkStore.messages.value)
    }
}
