package com.seldetec.drtview.mavlink.protocol

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Telemetry logs: after the app start made the app folder, logging saves under its telemetry/ folder. */
@RunWith(RobolectricTestRunner::class)
class AndroidTelemetryLoggingTest {
    @Test
    fun logsAreSavedUnderTheAppFolder() {
        val app = RuntimeEnvironment.getApplication()
        AndroidTelemetryLogging.install()
        val expected = File(app.getExternalFilesDir(null) ?: app.filesDir, "DRTView/telemetry")
        assertEquals(expected, TelemetryLogger.saveDir)
        assertTrue(expected.isDirectory)
    }
}
