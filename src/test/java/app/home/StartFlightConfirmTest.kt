/*
 * Checks the start-flight confirm two ways: through HomeScreen, where a start request is acted on
 * only once the vehicle's link flag turns true, and through CountdownDialog alone, whose confirm
 * fires only when its five-second countdown ends. The started and dismissed fields are counted by
 * HomeScreen's start callback and by the callbacks show() builds; JUnit makes a new instance per
 * test, so both start at zero. VehicleManager is cleared after every test so the vehicle
 * registered here does not leak into others.
 */
package app.home

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.settings2.settled
import girl.ContentLayout
import j2.LayoutNode
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.flow.emptyFlow
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home screen (job 29): a start request opens the start-flight confirm only while the vehicle link is up; the confirm
 * counts five seconds down and only then starts the flight; Cancel only dismisses.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlightConfirmTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()
    private var started = 0
    private var dismissed = 0

    @After
    fun clearVehicles() = VehicleManager.clear()

    @Test
    fun homeScreenAsksToStartOnlyWithTheLinkUp() {
        // Past the first-start dialogs (language, agreement, device type, recording folder), as after a first run.
        SettingsStore.init(RuntimeEnvironment.getApplication())
        SettingsStore.setAppLanguage("en")
        SettingsStore.setAgreementAccepted(true)
        SettingsStore.setDeviceType("OTHER")
        SettingsStore.markRecordingFolderPromptDone()
        val looper = shadowOf(Looper.getMainLooper())
        // Waits until none of those first-start dialogs is showing, so none sits over the home
        // screen.
        settled { !app.ui.dialogs.isAnyDialogShowing() }
        VehicleManager.clear()
        // Registers a vehicle by heartbeat; its link flag is turned on by hand further down.
        val vehicle = VehicleManager.onVehicleHeartbeat(1, 1, System.currentTimeMillis())
        val vm = models.create()
        var handled = 0
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { composer: Any?, _: Any? ->
            HomeScreen(vm, "App (1.0)", false, { started++ }, {}, emptyFlow(), true, { handled++ }, { true },
                composer as w0.i_2, 0)
        }
        view.createComposition()
        // Half a second with the link down gives the request time to act if it wrongly ignored the
        // link.
        looper.idleFor(Duration.ofMillis(500))
        // Link down: the request waits, no dialog.
        assertEquals(0, handled)
        assertTrue(LayoutNode.clickableWithText(view.composer, "Cancel") == null)
        vehicle.isMavlinkConnected.value = true
        // Setting the flag is enough; handled counts how often the request is acted on and must
        // reach exactly one.
        settled { handled > 0 }
        assertEquals(1, handled)
        assertTrue(LayoutNode.clickableWithText(view.composer, "Cancel") != null)
        // 5500 ms covers the five-second countdown with margin, after which the start callback has
        // run once.
        looper.idleFor(Duration.ofMillis(5500))
        assertEquals(1, started)
    }

    private fun show(): ComposeView {
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        val onDismiss = object : db.l_2 { override fun invoke(): Any? { dismissed++; return Unit } }
        val onConfirm = object : db.l_2 { override fun invoke(): Any? { started++; return Unit } }
        view.setContent { _: Any?, _: Any? -> FocusHost.CountdownDialog(onDismiss, onConfirm, w0.i_2.current()!!, 0) }
        view.createComposition()
        return view
    }

    @Test
    fun flightStartsWhenTheCountdownEnds() {
        val view = show()
        val looper = shadowOf(Looper.getMainLooper())
        // After 3.5 s three whole seconds have ticked, so the count shows 5 − 3 = 2 and nothing
        // has started.
        looper.idleFor(Duration.ofMillis(3500))
        assertEquals(0, started)
        assertTrue(LayoutNode.texts(view.composer).contains("2"))
        // Two more seconds reach 5.5 s, past the end, so the flight starts once and dismiss is
        // never called.
        looper.idleFor(Duration.ofMillis(2000))
        assertEquals(1, started)
        assertEquals(0, dismissed)
    }

    @Test
    fun cancelDismissesWithoutStarting() {
        val view = show()
        // Cancel runs its callback within the click, so no looper run is needed before counting.
        assertTrue(LayoutNode.clickableWithText(view.composer, "Cancel").click())
        assertEquals(1, dismissed)
        assertEquals(0, started)
    }
}
