package app.map

import com.seldetec.drtview.rfu.RfuFirmwareProgress
import com.seldetec.drtview.rfu.RfuUpdateController
import com.seldetec.drtview.rfu.RfuUpdatePhase

/**
 * The update dialogs' actions over one flag, by kind: 5 closes the companion firmware warning, 6 confirms it (the
 * update moves on to the Wi-Fi prompt), 7 takes the firmware offer (the warning comes first), 8 closes the
 * parameter update warning.
 */
class RebootCommand(val flag: w0.v0_2<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5, 8 -> flag.value = false
            6 -> {
                flag.value = false
                val state = RfuUpdateController.state
                val progress = state.value as RfuFirmwareProgress
                if (progress.stage == RfuUpdatePhase.UPDATE_AVAILABLE) {
                    state.value = RfuFirmwareProgress.copy(progress, RfuUpdatePhase.WIFI_INPUT, null, null, null, null, null, 110)
                }
            }
            7 -> flag.value = true
            else -> throw IllegalStateException("RebootCommand kind $kind")
        }
    }
}
