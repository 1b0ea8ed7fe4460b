package controls

import app.telemetry2.AlertCallback
import app.telemetry2.BannerAlerts

/**
 * The flight screen's spoken and sounded alerts (BannerAlerts' effects): the obstacle alerts (beep or speech) and
 * the battery / link alerts, spoken through the sound manager's speakSystemAlert.
 */
object CommandHandlers {
    fun PrimaryHandler(changed: Int, playBeep: db.l_2, speak: db.i_2, composer: w0.i_2) =
        BannerAlerts.composeTtsAlert({ text -> speak.invoke(text, AlertCallback.OBSTACLE) }, { playBeep.invoke() })

    fun SecondaryHandler(changed: Int, stopSpeaking: db.l_2, speak: db.i_2, composer: w0.i_2) =
        BannerAlerts.composeBatteryAlert({ text -> speak.invoke(text, AlertCallback.BATTERY) }, { stopSpeaking.invoke() })
}
