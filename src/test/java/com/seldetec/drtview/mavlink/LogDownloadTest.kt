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

/** Onboard logs (job 10): the vehicle's log list comes in over LOG_ENTRY and one log downloads to a file with its exact bytes. */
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
}
