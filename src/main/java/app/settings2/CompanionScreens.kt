package app.settings2

import app.ui.theme.TextStyles
import app.ui.theme.ThemeColors
import com.seldetec.drtview.R
import com.seldetec.drtview.rfu.PostAction
import com.seldetec.drtview.rfu.RfuSendResult
import com.seldetec.drtview.rfu.SendPhase

/** The companion (RFU) settings' rows: a label and its value, a section's show / hide toggle, a command's status. */
object CompanionScreens {
    private fun text(text: String, color: Long, composer: w0.i_2) =
        fb.l_2.new_(text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyStyle, composer, 0, 0, 131066)

    /** A label and its value in one row; the value in [color] when given (bit 4 of defaults: the default colour). */
    @JvmStatic
    fun KeyValueRow(label: String, value: String, color: r1.n_2?, composer: w0.i_2, changed: Int, defaults: Int) {
        j2.LayoutNode.start(composer, k1.h_2.for_)
        text(label, ThemeColors.textSecondary, composer)
        text(value, if (color == null || (defaults and 4) != 0) ThemeColors.textPrimary else color.for_, composer)
        composer.public_(true)
    }

    /** A section's title as a button that shows or hides it. */
    @JvmStatic
    fun SectionToggle(title: String, onClick: db.l_2, composer: w0.i_2, changed: Int) =
        app.ui.components.AlertComposables.Button(onClick, title, null, true, false, false, null, 0f, null, composer, 0, 0)

    /**
     * The status of the last command of kind [expected]: a refused send (any result but ACCEPTED) in the error colour;
     * else, while the last command sent is of that kind, its phase (sending, delivered, no response) and the
     * companion's result text.
     */
    @JvmStatic
    fun StatusMessage(phase: SendPhase, postAction: PostAction, expected: PostAction, result: RfuSendResult?, resultText: String?,
        composer: w0.i_2, changed: Int) {
        val restart = composer.u(-1447205191)
        if (result != null && result != RfuSendResult.ACCEPTED) {
            text(ju.o_2.d(sendResultMessage(result), restart), ThemeColors.error, restart)
        } else if (postAction == expected) {
            val phaseText = when (phase) {
                SendPhase.SENDING -> R.string.companion_cmd_sending
                SendPhase.DELIVERED -> R.string.companion_cmd_delivered
                SendPhase.NO_RESPONSE -> R.string.alert_rfu_fw_failed_detail_no_response
                SendPhase.IDLE -> 0
            }
            if (phaseText != 0) text(ju.o_2.d(phaseText, restart), if (phase == SendPhase.NO_RESPONSE) ThemeColors.error else ThemeColors.textSecondary, restart)
            if (resultText != null) text(resultText, ThemeColors.textSecondary, restart)
        }
        restart.throws_()?.case_ = RfuActionBlock(phase, postAction, expected, result, resultText, changed, 0)
    }

    /** The same status under the name the recovery panel (RebootCommandsContent) calls. */
    @JvmStatic
    fun timeFormat(phase: SendPhase, postAction: PostAction, expected: PostAction, result: RfuSendResult?, resultText: String?,
        composer: w0.i_2, changed: Int) = StatusMessage(phase, postAction, expected, result, resultText, composer, changed)

    /** Why a command was not sent. */
    @JvmStatic
    fun sendResultMessage(result: RfuSendResult): Int = when (result) {
        RfuSendResult.BUSY -> R.string.companion_busy
        RfuSendResult.NO_COMPANION, RfuSendResult.NOT_ATTACHED -> R.string.companion_not_detected
        RfuSendResult.AUTH_NOT_ESTABLISHED -> R.string.companion_auth_not_established
        RfuSendResult.INVALID_WIFI_INPUT, RfuSendResult.INVALID_INPUT -> R.string.companion_wifi_invalid_input
        RfuSendResult.PENDING_STORE_ERROR -> R.string.alert_rfu_fw_store_error
        RfuSendResult.PENDING_UNRECOVERABLE -> R.string.alert_rfu_fw_unrecoverable
        RfuSendResult.RFU_UNSUPPORTED, RfuSendResult.ACCEPTED -> R.string.companion_commands_unsupported_here
    }
}
