package app.telemetry2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkStore

/**
 * BannerUtils' Compose alert effects (the flight screen's obstacle speech and battery / link alerts, through
 * controls.CommandHandlers), moved here so that BannerUtils builds without them. The members nothing calls
 * (isSoonAlert, composeBanner, rememberTimer) stand aside in BannerAlertsAside.kt.
 */
object BannerAlerts {
    @Composable
    fun composeTtsAlert(playTts: suspend (String) -> Unit, playToneAlert: () -> Unit) {
        val enabled = SettingsStore.alertType
        val connected = MavlinkStore.isMavlinkConnected
        val lang = SettingsStore.appLanguage
        val rawTemplate = stringResource(R.string.alert_obstacle_tts_meter)
        val directionTemplate = stringResource(R.string.alert_obstacle_tts_direction_meter)
        val directionWords = listOf(
            stringResource(R.string.cp_dir_front), stringResource(R.string.cp_dir_front_right),
            stringResource(R.string.cp_dir_right), stringResource(R.string.cp_dir_back_right),
            stringResource(R.string.cp_dir_back), stringResource(R.string.cp_dir_back_left),
            stringResource(R.string.cp_dir_left), stringResource(R.string.cp_dir_front_left),
        )
        // Any change in these keys builds a new alert and restarts the effect below.
        val alert = remember(connected, enabled, playToneAlert, lang, directionTemplate, directionWords, rawTemplate, playTts) {
            CommandResult(connected, directionTemplate, directionWords, rawTemplate, playTts, enabled, playToneAlert, lang)
        }
        LaunchedEffect(enabled.value, connected.value, lang.value, block = alert)
    }

    @Composable
    fun composeBatteryAlert(playNotification: suspend (String) -> Unit, musicOk: () -> Unit) {
        val charging = MavlinkStore.isMavlinkConnected
        val pct20 = stringResource(R.string.alert_battery_low_40)
        val pct10 = stringResource(R.string.alert_battery_low_20)
        val pctRtl = stringResource(R.string.alert_battery_auto_land)
        val pct40 = stringResource(R.string.alert_battery_low_30)
        val rssiLow = stringResource(R.string.alert_rssi_attention)
        val rssiCritical = stringResource(R.string.alert_rssi_weak)
        // Only these keys rebuild the rule. The other strings do not.
        val rule = remember(charging, playNotification, pct20) {
            AlertMonitor(playNotification, pct20, charging)
        }
        LaunchedEffect(
            MavlinkStore.batteryPercent.value, MavlinkStore.batteryDataFresh.value, charging.value, MavlinkStore.isArmed.value,
            block = rule,
        )
        val alertRule = remember(charging, musicOk, playNotification, pctRtl, pct10, pct40, rssiLow, rssiCritical) {
            ObstacleDetector(musicOk, playNotification, pctRtl, pct10, pct40, rssiLow, rssiCritical, charging)
        }
        LaunchedEffect(charging.value, block = alertRule)
    }
}
