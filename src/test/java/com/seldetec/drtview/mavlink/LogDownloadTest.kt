package com.seldetec.drtview.mavlink

import app.settings2.VehicleHarness
import com.seldetec.drtview.data.LogDownloadState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Onboard logs (job 9): the vehicle's log list comes in over LOG_ENTRY, one log downloads to a file with its exact bytes, erase empties the vehicle. */
@RunWith(RobolectricTestRunner::class)
class LogDownloadTest {
    @Test
    fun logEntryDownloadsToFile() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val log = ByteArray(5000) { (it * 7).toByte() }
        VehicleHarness().use { h ->
            h.sim.logs.add(log)
            val logs = LogDownloadManager(h.vm.mavlinkManager) { }
            logs.refreshLogList()
            // The stand-in holds a log of its own besides this one.
            assertEquals(h.sim.logs.size, logs.entries.value.size)
            val entry = logs.entries.value.single { it.size == log.size.toLong() }
            val dir = File(app.cacheDir, "logs").apply { mkdirs() }
            logs.startDownloadQueue(listOf(entry.id), DirectoryLogDownloadSink(dir), scope)
            h.until { logs.queueResult.value != null }
            val files = dir.listFiles()!!
            assertEquals(1, files.size)
            assertArrayEquals(log, files[0].readBytes())
            assertEquals(LogDownloadState.IDLE, logs.state.value)
        }
        scope.cancel()
    }

    @Test
    fun eraseAllEmptiesTheVehicleAndTheList() = runBlocking {
        VehicleHarness().use { h ->
            val logs = h.vm.logDownloadManager
            h.vm.refreshLogList()
            h.until { logs.entries.value.isNotEmpty() }
            // The log page's "Erase all" confirm.
            h.vm.eraseAllLogs()
            h.until { h.sim.logs.isEmpty() && logs.entries.value.isEmpty() && logs.state.value == LogDownloadState.IDLE }
        }
    }
}
