package com.seldetec.drtview

import app.session.ClientSession
import app.telemetry2.BugReportManager
import app.telemetry2.ConnectionState
import com.seldetec.drtview.rfu.Present
import com.seldetec.drtview.rfu.RfuPendingRecord
import com.seldetec.drtview.rfu.RfuProtocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app start runs every StartupTask case: the RFU pending slot outlives the process, the report list is read. */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test
    fun startInstallsPersistentRfuSlotAndReadsReportList() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication && RfuProtocol.clock is ClientSession)
        val record = RfuPendingRecord("g1", "req-7", "t", "nonce", 3L, "reboot", null, "SENT", null, null, null, null, null)
        RfuProtocol.clock.set(record)
        // A new slot over the same preferences (the next process) still holds the command.
        assertEquals("req-7", ((ClientSession(app, 6).current() as Present).record.requestId))
        RfuProtocol.clock.clear()
        assertTrue(ClientSession(app, 6).current() !is Present)
        // BugReportTask kind 1 ran on the report scope: no report token, so the list came from the (empty) cache.
        val until = System.currentTimeMillis() + 20_000
        while (BugReportManager.statusState.value != ConnectionState.OFFLINE && System.currentTimeMillis() < until) Thread.sleep(10)
        assertEquals(ConnectionState.OFFLINE, BugReportManager.statusState.value)
    }
}
