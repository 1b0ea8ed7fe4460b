package app.telemetry2

import androidx.compose.runtime.State
import com.seldetec.drtview.mavlink.ObstacleAlert
import com.seldetec.drtview.mavlink.ObstacleAlertRuleKt.obstacleSpokenMeters
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/**
 * Reacts to obstacle alerts according to [obstacleAlertMode]: "Beep" plays [playReplyBeep] once per
 * beep of the alert, "TTS" hands a spoken text to [onSpeak]. Approach alerts get a compass direction
 * from [compassLabels] and the distance; all other alerts just give the distance.
 */
internal class ObstacleAlertSpeaker(
    private val approachFormat: String,
    private val compassLabels: List<String>,
    private val plainFormat: String,
    private val onSpeak: (text: String, kind: AlertKind) -> Unit,
    private val obstacleAlertMode: State<String>,
    private val playReplyBeep: () -> Unit,
    private val language: State<String>,
) : FlowCollector<ObstacleAlert> {
    /**
     * Any mode other than "Beep" or "TTS" ignores the alert.
     */
    override suspend fun emit(value: ObstacleAlert) {
        val mode = obstacleAlertMode.value
        if (mode == "Beep") {
            // Zero or negative beeps play nothing. Beeps are 180 ms apart, with no delay before
            // the first.
            repeat(value.beeps) { index ->
                if (index > 0) delay(180)
                playReplyBeep()
            }
        } else if (mode == "TTS") {
            // The distance phrase is in Korean form only when the language is exactly "ko".
            val distance = obstacleSpokenMeters(value.meters, language.value == "ko")
            // Sector example: bearing -30° gives -7.5, which normalises to 352.5, so sector 7. A
            // bearing of 350° gives 372.5 % 360 = 12.5, so sector 0.
            val utterance = when (value) {
                is ObstacleAlert.Approach -> {
                    // Round the bearing to one of eight 45° sectors.
                    val idx = (((((value.bearingDeg + 22.5f) % 360f) + 360f) % 360f) / 45f).toInt()
                        .coerceIn(0, 7)
                    // %1$s = direction phrase, %2$s = distance
                    String.format(Locale.US, approachFormat, compassLabels[idx], distance)
                }
                else ->
                    // %1$s = distance
                    String.format(Locale.US, plainFormat, distance)
            }
            // Rapid alerts are spoken with OBSTACLE_RAPID so they can be handled apart from other
            // obstacle alerts.
            onSpeak(utterance, if (value is ObstacleAlert.Rapid) AlertKind.OBSTACLE_RAPID else AlertKind.OBSTACLE)
        }
    }
}
