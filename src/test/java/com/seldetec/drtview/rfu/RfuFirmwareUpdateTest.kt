package com.seldetec.drtview.rfu

import app.map.WifiInputAction
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Companion firmware update (job 19) as the update dialogs drive it: the offer confirmed opens the Wi-Fi prompt, the
 * credentials go out, and once the companion has them the update command follows; its delivery ends in SUCCESS.
 */
@RunWith(RobolectricTestRunner::class)
class RfuFirmwareUpdateTest {
    private val out = ArrayList<ByteArray>()

    private fun ackAll() {
        while (out.isNotEmpty()) {
            val frame = RfuProtocol.parseFrame(out.removeAt(0))
            if (frame.msgType != RfuManager.MSG_COMMAND) continue
            RfuManager.handleFrame(RfuProtocol.parseFrame(RfuProtocol.buildFrame(frame.session, RfuManager.MSG_ACK, frame.transportSeq, frame.fragIndex, true, ByteArray(0))), 1_100)
        }
    }

    @Test
    fun wifiThenUpdateCommandEndInSuccess() = synchronized(RfuManager.lock) {
        RfuManager.resetAll()
        RfuManager.sender = { out += it }
        val pubkey = Base64.getEncoder().encodeToString(ByteArray(32) { (it * 7).toByte() })
        val hello = """{"updater_ver":"1.4","pubkey_b64":"$pubkey","counter_hw":5,"boot_nonce":"bn"}""".toByteArray()
        RfuManager.handleFrame(RfuProtocol.parseFrame(RfuProtocol.buildFrame(RfuManager.SESSION, RfuManager.MSG_HELLO, 9, 0, true, hello)), 1_000)
        out.clear()
        RfuUpdateController.targetVersion = "2.1.0"
        RfuUpdateController.state.setValue(RfuFirmwareProgress(RfuUpdatePhase.UPDATE_AVAILABLE))

        app.map.RebootCommand(w0.j_2.static_(true) as w0.v0_2<Boolean>, 6).invoke()
        assertEquals(RfuUpdatePhase.WIFI_INPUT, (RfuUpdateController.state.value as RfuFirmwareProgress).stage)
        val result = w0.j_2.static_<Any?>(null) as w0.v0_2<Any?>
        WifiInputAction(w0.j_2.static_("field") as w0.v0_2<*>, w0.j_2.static_("password1") as w0.v0_2<*>, result, 0).invoke()
        assertEquals(null, result.value)
        assertEquals(RfuUpdatePhase.WIFI_SENDING, (RfuUpdateController.state.value as RfuFirmwareProgress).stage)

        // The Wi-Fi command's delivery sends the update command (UPDATING); its delivery in turn ends in SUCCESS.
        ackAll()
        val done = RfuUpdateController.state.value as RfuFirmwareProgress
        assertEquals(RfuUpdatePhase.SUCCESS, done.stage)
        assertEquals("2.1.0", done.newVersion)
        RfuManager.resetAll()
        RfuManager.sender = null
        RfuUpdateController.targetVersion = null
        RfuUpdateController.state.setValue(RfuFirmwareProgress())
    }
}
