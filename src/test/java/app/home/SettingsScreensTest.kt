/*
 * Drives the settings page under Robolectric: the first test opens it from the home screen, taps a
 * device type, then polls the DataStore file on disk until a separate reader sees the new value.
 * The other three compose settingsScreen directly and work its restart confirm. Each test builds a
 * ComposeView on an activity, finds nodes by their text, clicks them and mostly runs the main
 * looper before reading texts, so recomposition has happened. SettingsStore is process-wide, so
 * device types set here stay set after a test ends.
 */
package app.home

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import app.vehicle.VehicleConnection
import com.seldetec.drtview.data.SettingsStore
import girl.ContentLayout
import j2.LayoutNode
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import kotlinx.coroutines.flow.emptyFlow
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * App settings (job 32): from the home screen, the settings page opens; choosing a device type there stores it and
 * it reaches the settings file.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()

    @Test
    fun deviceTypeChoicePersists() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The store is initialised with the same application whose filesDir holds the file checked
        // below.
        SettingsStore.init(app)
        val vm = models.create()
        // The page's back handler needs an activity to host it.
        val activity = Robolectric.buildActivity(ContentLayout::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent { composer: Any?, _: Any? ->
            HomeScreen(vm, "App (1.0)", false, {}, {}, emptyFlow(), false, {}, { true }, composer as w0.i_2, 0)
        }
        view.createComposition()
        assertTrue(LayoutNode.clickableWithText(view.composer, "App settings").click())
        // A span of looper time rather than a plain idle, so work posted with a short delay, such
        // as opening the page, also runs before the next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertTrue(LayoutNode.clickableWithText(view.composer, "SIYI controller (RC7 mode)").click())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // The in-memory value changes at once, but the disk write is asynchronous, hence the
        // polling loop that follows.
        assertEquals("SIYI_RC7", SettingsStore.deviceType.value)

        // A Preferences DataStore named settings keeps its data under filesDir at
        // datastore/<name>.preferences_pb.
        val file = File(app.filesDir, "datastore/settings.preferences_pb")
        val key = stringPreferencesKey("device_type")
        // The loop has no exit but the break on a match; if the value never lands within 20 s,
        // withTimeout throws and the test fails.
        withTimeout(20_000) {
            while (true) {
                if (!file.exists()) {
                    delay(20)
                    continue
                }
                // The live file is read through a copy, as after a restart.
                val copy = try {
                    // copyTo refuses to overwrite an existing target, so each retry uses a fresh
                    // name from nanoTime.
                    file.copyTo(File(app.cacheDir, "reopened-${System.nanoTime()}.preferences_pb"))
                } catch (e: java.io.IOException) { // DataStore may be replacing the file right now
                    delay(20)
                    continue
                }
                // Each read gets its own scope and store on the copy, never a second store on the
                // live file; cancelling the scope afterwards releases that store before the next
                // attempt.
                val scope = CoroutineScope(Dispatchers.IO + Job())
                val stored = PreferenceDataStoreFactory.create(scope = scope) { copy }.data.first()[key]
                scope.cancel()
                // A missing key or any other value keeps polling every 20 ms.
                if (stored == "SIYI_RC7") break
                delay(20)
            }
        }
    }

    /** The restart confirm is a remembered state of the page: it opens on a click, stays through recompositions, and closes on Cancel. */
    @Test
    fun restartConfirmKeepsItsStateAcrossRecomposition() {
        val activity = Robolectric.buildActivity(ContentLayout::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent { _: Any?, _: Any? ->
            settingsScreen(VehicleConnection(null), "1.0", {}, { _, _ -> }, { true }, {})
        }
        view.createComposition()
        val message = "The app will close and start again."
        assertTrue(message !in LayoutNode.texts(view.composer))
        assertTrue(LayoutNode.clickableWithText(view.composer, "Restart app").click())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(message in LayoutNode.texts(view.composer))

        // a state the page reads changes: the page composes again
        SettingsStore.setDeviceType(if (SettingsStore.deviceType.value == "SIYI_RC7") "OTHER" else "SIYI_RC7")
        shadowOf(Looper.getMainLooper()).idle()
        // The message surviving this recomposition shows the confirm lives in remembered state
        // rather than being rebuilt closed.
        assertTrue(message in LayoutNode.texts(view.composer))

        assertTrue(LayoutNode.clickableWithText(view.composer, "Cancel").click())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(message !in LayoutNode.texts(view.composer))
    }

    /** Restart is refused while armed: the restart request says no, and the armed warning shows instead of a restart. */
    @Test
    fun restartRefusedWhileArmedWarns() {
        val activity = Robolectric.buildActivity(ContentLayout::class.java).setup().get()
        val toasts = mutableListOf<Pair<String, Boolean>>()
        val view = ComposeView(activity)
        view.setContent { _: Any?, _: Any? ->
            settingsScreen(VehicleConnection(null), "1.0", {}, { text, isError -> toasts += text to isError }, { false }, {})
        }
        view.createComposition()
        assertTrue(LayoutNode.clickableWithText(view.composer, "Restart app").click())
        shadowOf(Looper.getMainLooper()).idle()
        // No looper run before the check: the warning reaches the toast callback during the click
        // itself, with isError true.
        assertTrue(LayoutNode.clickableWithText(view.composer, "Restart").click())
        assertEquals(listOf("The app can't restart while the vehicle is armed." to true), toasts)
    }

    /** The restart confirm warns that parameter writes still wait for the vehicle's echo (a PARAM_SET no vehicle answers). */
    @Test
    fun restartConfirmWarnsOfParameterWritesStillPending() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val manager = com.seldetec.drtview.mavlink.MavlinkManager(File(app.cacheDir, "param_cache"))
        // Launched on IO so the write keeps waiting for an echo that never comes, leaving it
        // pending while the page is shown.
        val write = CoroutineScope(Dispatchers.IO).launch {
            manager.writeParameterWithResponse("CP_DIST", 5f, 9, { true }, null, false, false, 1, null)
        }
        try {
            // Checked every 10 ms for up to 5 s until the manager reports the write as pending.
            withTimeout(5_000) { while (!manager.hasPendingParameterWrites) delay(10) }
            val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
            view.setContent { _: Any?, _: Any? -> settingsScreen(VehicleConnection(manager), "1.0", {}, { _, _ -> }, { true }, {}) }
            view.createComposition()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Restart app").click())
            shadowOf(Looper.getMainLooper()).idle()
            val pending = app.getString(com.seldetec.drtview.R.string.home_restart_pending_param_writes)
            // The pending-writes note is appended to the confirm's message after a blank line, so
            // only the end of the text is matched.
            assertTrue(LayoutNode.texts(view.composer).any { it.endsWith("\n\n" + pending) })
        } finally {
            // Cancelling ends the unanswered write so it does not outlive the test.
            write.cancel()
        }
    }
}
