/*
 * Feeds the companion's hello frame into RfuManager with its sender replaced by a list collector.
 * Each test then opens the Companion tab of the vehicle settings and clicks through it, checking
 * that frames are queued and the post action is set. Each test holds RfuManager.lock for its whole
 * body. detach clears the sender and resets the manager so no later test sends through this test's
 * list.
 */
package app.settings2

import android.os.Looper
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.rfu.PostAction
import com.seldetec.drtview.rfu.RfuManager
import com.seldetec.drtview.rfu.RfuProtocol
import com.seldetec.drtview.rfu.RfuStateStore
import j2.LayoutNode
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Vehicle settings, companion radio (job 19): the companion tab shows the companion's version; its reboot goes out; its Wi-Fi form sends the typed network. */
@RunWith(RobolectricTestRunner::class)
class CompanionSettingsTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()
    // The sender is the app's one global: no later test meets this test's list as the vehicle link.
    @After
    fun detach() = synchronized(RfuManager.lock) { RfuManager.sender = null; RfuManager.resetAll() }

    /** The companion's hello, as it arrives over the vehicle link [out] stands for. */
    private fun companionSays(out: MutableList<ByteArray>) {
        // Resetting first drops what an earlier test left in the manager; every outgoing frame is
        // then appended to out.
        RfuManager.resetAll()
        RfuManager.sender = { out += it }
        // A 32-byte key holding bytes 0 to 31, Base64-encoded for the hello's pubkey_b64 field.
        val pubkey = Base64.getEncoder().encodeToString(ByteArray(32) { it.toByte() })
        val hello = """{"updater_ver":"1.4","pubkey_b64":"$pubkey","counter_hw":5,"boot_nonce":"bn"}""".toByteArray()
        // The frame is built and parsed back, so the hello reaches handleFrame through the same
        // parser as frames from the link.
        RfuManager.handleFrame(RfuProtocol.parseFrame(RfuProtocol.buildFrame(RfuManager.SESSION, RfuManager.MSG_HELLO, 9, 0, true, hello)), 1_000)
        SettingsStore.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun companionTabShowsTheVersionAndSendsAReboot() = synchronized(RfuManager.lock) {
        val out = ArrayList<ByteArray>()
        companionSays(out)
        val view = vehicleSettings(models.create(), "Companion")
        // 1.4 is the updater_ver sent in the hello.
        assertTrue(LayoutNode.texts(view.composer).contains("1.4"))

        assertTrue(LayoutNode.clickableWithText(view.composer, "Reboot companion").click())
        // Idling runs the work the click posted before out and the post action are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(out.isNotEmpty())
        assertEquals(PostAction.REBOOT, RfuStateStore.postAction.value)
        assertTrue(LayoutNode.texts(view.composer).contains("Sending…"))
    }

    @Test
    fun wifiFormSendsTheTypedNetwork() = synchronized(RfuManager.lock) {
        val out = ArrayList<ByteArray>()
        companionSays(out)
        val view = vehicleSettings(models.create(), "Companion")
        assertTrue(LayoutNode.clickableWithText(view.composer, "Wi-Fi settings").click())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.typeInto(view.composer, "SSID", "field-net"))
        assertTrue(LayoutNode.typeInto(view.composer, "Password", "secret-psk"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.clickableWithText(view.composer, "Send").click())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(out.isNotEmpty())
        // Here the post action is WIFI, where the reboot test expects REBOOT.
        assertEquals(PostAction.WIFI, RfuStateStore.postAction.value)
    }
}
