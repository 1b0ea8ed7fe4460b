package app.settings2

import android.os.Looper
import app.telemetry2.BannerUtils
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import j2.LayoutNode
import java.io.File
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Vehicle settings, connection (job 33): the telemetry-log switch is stored, and a link profile added in the editor is kept and listed. */
@RunWith(RobolectricTestRunner::class)
class LinkSettingsTest {

    @Test
    fun tlogSwitchAndNewProfile() {
        val app = RuntimeEnvironment.getApplication()
        SettingsStore.init(app)
        val vm = MainViewModel(app)
        val view = vehicleSettings(vm, app.getString(R.string.settings_vehicle_tab_connection))

        assertTrue(LayoutNode.clickableWithText(view.composer, app.getString(R.string.settings_conn_profile_add)).click())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.clickableWithText(view.composer, "TCP Link").click())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.typeInto(view.composer, app.getString(R.string.settings_conn_profile_name), "Bench TCP"))
        assertTrue(LayoutNode.typeInto(view.composer, app.getString(R.string.settings_conn_profile_host), "127.0.0.1"))
        assertTrue(LayoutNode.typeInto(view.composer, app.getString(R.string.settings_conn_profile_port), "5761"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.clickableWithText(view.composer, app.getString(R.string.settings_conn_profile_save)).click())
        assertTrue(settled { SettingsStore.linkProfiles.value.any { it.name == "Bench TCP" } })
        assertTrue(settled { LayoutNode.texts(view.composer).contains("TCP 127.0.0.1:5761") })
        val saving = SettingsStore.telemetrySave.value
        assertTrue(LayoutNode.clickableWithText(view.composer, app.getString(R.string.settings_conn_tlog_save)).click())
        assertTrue(settled { SettingsStore.telemetrySave.value == !saving })
        // The store outlives the test: end the screen (a later store change would recompose it inside the next test),
        // take the profile out again and let the queued writes land.
        view.disposeComposition()
        SettingsStore.setTelemetrySave(saving)
        assertTrue(SettingsStore.deleteLinkProfile("Bench TCP"))
        val writes = SettingsStore::class.java.getDeclaredField("writes").apply { isAccessible = true }.get(null)
        assertTrue(settled { writes.javaClass.getMethod("getPendingCount").invoke(writes) == 0 })
    }

    /** The link's counters show as the Connection tab opens (issue 32: "Not connected" until the protocol's next count, every 31 frames). */
    @Test
    fun linkCountersShowAsTheTabOpens() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        VehicleHarness().use { h ->
            h.until { h.vm.linkStatus.status.value != null }
            val view = vehicleSettings(h.vm, app.getString(R.string.settings_vehicle_tab_connection))
            val texts = LayoutNode.texts(view.composer)
            val received = texts.getOrNull(texts.indexOf(app.getString(R.string.settings_conn_link_status_received)) + 1)
            assertTrue(texts.toString(), received.orEmpty().matches(Regex("\\d+")))
            view.disposeComposition()
        }
    }

    /** After one archived log the Connection tab shows its time and "0 done, 1 pending" (issue 36: "None", "0 done, 0 pending"). */
    @Test
    fun archivedLogShowsAsTheTabOpens() {
        val app = RuntimeEnvironment.getApplication()
        // An archived log as the telemetry logger leaves it in the app folder's telemetry/, not yet uploaded.
        File(BannerUtils.snapshotFile, "telemetry").apply { mkdirs() }.resolve("2026-01-02 03-04-05.mavlink").writeBytes(ByteArray(64))
        TelemetryLogger.checkForLostLogFiles() // the logger's look at its folder, as at the program's start
        val view = vehicleSettings(MainViewModel(app), app.getString(R.string.settings_vehicle_tab_connection))
        val row = { label: Int -> LayoutNode.texts(view.composer).let { it.getOrNull(it.indexOf(app.getString(label)) + 1) } }
        assertTrue(LayoutNode.texts(view.composer).toString(), settled { row(R.string.settings_conn_tlog_upload) == "0 done, 1 pending" })
        assertTrue(LayoutNode.texts(view.composer).toString(), row(R.string.settings_conn_tlog_last_archive).orEmpty().matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        view.disposeComposition()
    }
}
