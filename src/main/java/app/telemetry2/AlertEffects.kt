package app.telemetry2

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The flight screen's obstacle speech (BannerAlerts.composeTtsAlert's effect): while the link is up, each
 * obstacle alert is beeped or spoken as the alert type setting says, through [ObstacleAlertSpeaker].
 */
class CommandResult(
    private val connected: State<Boolean>,
    private val directionTemplate: String,
    private val directionWords: List<String>,
    private val rawTemplate: String,
    private val playTts: suspend (String) -> Unit,
    private val alertType: State<String>,
    private val playToneAlert: () -> Unit,
    private val language: State<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!connected.value) return
        val languageCode = derivedStateOf { language.value ?: "" }
        ObstacleAlerts.alerts.collect { alert ->
            var spoken: String? = null
            ObstacleAlertSpeaker(directionTemplate, directionWords, rawTemplate, { text: String, _: AlertKind -> spoken = text }, alertType, playToneAlert, languageCode)
                .emit(alert)
            spoken?.let { playTts(it) }
        }
    }
}

/**
 * The battery and RC-link alerts while connected (BannerAlerts.composeBatteryAlert's repeating effect): [alertMonitor]
 * with the stage texts; when the link goes, [onStop] silences what is being spoken.
 */
class ObstacleDetector(
    private val onStop: () -> Unit,
    private val playNotification: suspend (String) -> Unit,
    private val batteryCriticalMessage: String,
    private val batteryLowMessage: String,
    private val batteryWarningMessage: String,
    private val rssiFormat: String,
    private val rssiWeakMessage: String,
    private val connected: State<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.alertMonitor(
            onStop,
            { text, _ -> scope.launch { playNotification(text) } },
            batteryCriticalMessage, batteryLowMessage, batteryWarningMessage, rssiFormat, rssiWeakMessage,
            connected,
        )
    }
}

/**
 * The 40 % battery notice (BannerAlerts.composeBatteryAlert's keyed effect): spoken once when an armed, connected
 * vehicle's fresh battery reading first reaches 40 % or less; a disconnect or a reading above 40 % arms it again.
 */
class AlertMonitor(
    private val playNotification: suspend (String) -> Unit,
    private val message: String,
    private val connected: State<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val battery = BannerUtils.batteryLevel()
        when {
            !connected.value || battery > 40 -> BannerUtils.pendingState = AlertPhase.PENDING
            battery >= 0 && MavlinkStore.isArmed.value && BannerUtils.pendingState == AlertPhase.PENDING -> {
                BannerUtils.pendingState = AlertPhase.SHOWN
                playNotification(message)
            }
        }
    }
}
