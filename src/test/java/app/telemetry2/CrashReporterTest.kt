/*
 * Checks that the application start installs CrashReporter as the default handler. A separate
 * reporter, given a handler to hand on to, must pass the same throwable on and write one report
 * file under bugreports whose JSON names the crash type and the exception class.
 */
package app.telemetry2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Crash reports: the app start installs CrashReporter; a crash is saved under bugreports and still reaches the previous handler. */
@RunWith(RobolectricTestRunner::class)
class CrashReporterTest {
    @Test
    fun crashIsSavedLocallyThenHandedOn() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReporter)
        val handedOn = ArrayList<Throwable>()
        val reporter = CrashReporter { _, e -> handedOn.add(e) }
        val crash = IllegalStateException("boom")

        reporter.uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, handedOn.single())
        // Reports are filtered by the message text, so files that other crashes left in the same
        // folder don't count.
        val reports = File(app.filesDir, "bugreports").listFiles()!!.filter { it.readText().contains("boom") }
        assertEquals(1, reports.size)
        val text = reports[0].readText()
        assertTrue(text.contains("\"type\":\"crash\"") && text.contains("IllegalStateException"))
    }
}
