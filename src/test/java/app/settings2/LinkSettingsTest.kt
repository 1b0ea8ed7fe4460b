package app.settings2

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.map.StateActionLambda
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import girl.ContentLayout
import j2.LayoutNode
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Vehicle settings, connection tab (job 33): the link status card's telemetry-log switch is stored. */
@RunWith(RobolectricTestRunner::class)
class LinkSettingsTest {
    private fun until(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        shadowOf(Looper.getMainLooper()).idle()
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
        shadowOf(Looper.getMainLooper()).idle()
        return check()
    }

    @Test
    fun tlogSwitchIsStored() {
        val app = RuntimeEnvironment.getApplication()
        SettingsStore.init(app)
        val vm = MainViewModel(app)
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { c: Any?, _: Any? -> StateActionLambda(4, vm).invoke(c, 0) }
        view.createComposition()
        assertTrue(LayoutNode.clickableWithText(view.composer, app.getString(R.string.settings_vehicle_tab_connection)).click())
        shadowOf(Looper.getMainLooper()).idle()

        val saving = SettingsStore.telemetrySave.value
        assertTrue(LayoutNode.clickableWithText(view.composer, app.getString(R.string.settings_conn_tlog_save)).click())
        assertTrue(until { SettingsStore.telemetrySave.value == !saving })
        // The store's DataStore outlives the test: put the setting back and let the queued writes land.
        SettingsStore.setTelemetrySave(saving)
        val writes = SettingsStore::class.java.getDeclaredField("writes").apply { isAccessible = true }.get(null)
        assertTrue(until { writes.javaClass.getMethod("getPendingCount").invoke(writes) == 0 })
    }
}
