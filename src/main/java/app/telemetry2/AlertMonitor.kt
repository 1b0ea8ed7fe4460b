/*
 * Runs a loop that reads the battery level and the RC RSSI, maps each to a severity level, and
 * sends throttled messages to sink. BannerUtils holds the shared state. lastAlertKind carries the
 * battery level from one pass to the next. Each alert level has its own timestamp, so the levels
 * throttle independently. The loop ends only when the scope is cancelled.
 */
package app.telemetry2

import androidx.compose.runtime.State
import com.seldetec.drtview.mavlink.MavlinkStore
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * RC 링크 RSSI 와 배터리 잔량을 1초마다 평가해, 단계별 주기로 [sink] 에 알림을 보낸다.
 * [armedFlag] 가 false 면 [onStop] 만 호출하고 끝낸다.
 */
suspend fun CoroutineScope.alertMonitor(
    onStop: () -> Unit,
    sink: (String, AlertCallback) -> Unit,
    batteryCriticalMessage: String,
    batteryLowMessage: String,
    batteryWarningMessage: String,
    rssiFormat: String,
    armingMessage: String,
    armedFlag: State<Boolean>,
) {
    // armedFlag is read only here, so a later change to it does not stop a loop that is already
    // running.
    if (!armedFlag.value) {
        onStop()
        return
    }
    while (isActive) {
        val currentTime = System.currentTimeMillis()
        val batt = BannerUtils.batteryLevel()
        val rawRssi = MavlinkStore.rcRssi.value.toInt()
        // Stale RC data becomes -1, and the first branch of the level check maps that to NONE.
        val rssi = if (!MavlinkStore.rcLinkDataFresh.value) -1 else rawRssi
        if (!MavlinkStore.isMavlinkConnected.value) {
            // While disconnected, no alert is sent and the stored battery level is cleared.
            BannerUtils.lastAlertKind = LandingAlertLevel.NONE
        } else {
            val rssiLevel: AttentionLevel = when {
                rssi < 0                                          -> AttentionLevel.NONE
                // The ranges are checked in order, so a value in both ranges gets ATTENTION.
                rssi in HoldDelayCheck.primaryRange                  -> AttentionLevel.ATTENTION
                rssi in HoldDelayCheck.secondaryRange                 -> AttentionLevel.WARNING
                else                                                -> AttentionLevel.NONE
            }
            // 배터리 단계: 더 심한 단계로는 즉시 올리고, 40% 초과 시 해제한다. 범위 밖 값이면 이전 단계 유지.
            val newBattKind = run {
                // Being disarmed also clears the level. In that case no battery alert is sent at
                // all.
                if (!MavlinkStore.isMavlinkConnected.value || !MavlinkStore.isArmed.value) {
                    LandingAlertLevel.NONE
                } else {
                    if (batt in 0..100) {
                        val existingKind = when {
                            batt <= 15 -> LandingAlertLevel.AUTO_LAND_15
                            batt <= 20 -> LandingAlertLevel.LOW_20
                            batt <= 30 -> LandingAlertLevel.LOW_30
                            else       -> LandingAlertLevel.NONE
                        }
                        when {
                            // With the last level LOW_20 and batt rising to 35, existingKind is
                            // NONE. Unless NONE's ordinal exceeds LOW_20's, LOW_20 is kept until
                            // batt reaches 41.
                            existingKind.ordinal > BannerUtils.lastAlertKind.ordinal -> existingKind
                            batt > 40   -> LandingAlertLevel.NONE
                            else                 -> BannerUtils.lastAlertKind
                        }
                    } else {
                        BannerUtils.lastAlertKind
                    }
                }
            }
            BannerUtils.lastAlertKind = newBattKind
            when (BannerUtils.lastAlertKind) {
                LandingAlertLevel.NONE           -> Unit
                LandingAlertLevel.AUTO_LAND_15 -> {
                    // A lastAlertMs of 0 means nothing has been sent yet, so the first alert fires
                    // at once with kind BATTERY_CRITICAL. Repeats come at least 5 s apart with
                    // kind BATTERY.
                    if (currentTime - BannerUtils.lastAlertMs > 5_000L) {
                        val kind = if (BannerUtils.lastAlertMs == 0L) AlertCallback.BATTERY_CRITICAL
                                   else AlertCallback.BATTERY
                        sink(batteryCriticalMessage, kind)
                        BannerUtils.lastAlertMs = currentTime
                    }
                }
                LandingAlertLevel.LOW_30 -> {
                    // LOW_30 repeats at least 10 s apart and has its own timestamp, lastBatteryMs.
                    if (currentTime - BannerUtils.lastBatteryMs > 10_000L) {
                        sink(batteryWarningMessage, AlertCallback.BATTERY)
                        BannerUtils.lastBatteryMs = currentTime
                    }
                }
                LandingAlertLevel.LOW_20    -> {
                    // LOW_20 repeats at least 5 s apart and is tracked through lastSnapshotMs.
                    if (currentTime - BannerUtils.lastSnapshotMs > 5_000L) {
                        sink(batteryLowMessage, AlertCallback.BATTERY)
                        BannerUtils.lastSnapshotMs = currentTime
                    }
                }
            }
            when (rssiLevel) {
                AttentionLevel.NONE      -> Unit
                AttentionLevel.ATTENTION -> {
                    // HoldDelayCheck decides the repeat interval. Each RSSI level passes its own
                    // timestamp.
                    if (HoldDelayCheck.isDelayExceeded(
                            rssiLevel,
                            BannerUtils.lastShownMs,
                            currentTime,
                            MavlinkStore.isMavlinkConnected.value,
                        )
                    ) {
                        // rssi is passed as an Int, so rssiFormat must use an integer specifier.
                        // Locale.US keeps the digits the same on every device locale.
                        sink(
                            java.lang.String.format(Locale.US, rssiFormat, rssi),
                            AlertCallback.ARMED,
                        )
                        BannerUtils.lastShownMs = currentTime
                    }
                }
                AttentionLevel.WARNING  -> {
                    if (HoldDelayCheck.isDelayExceeded(
                            rssiLevel,
                            BannerUtils.lastRefreshMs,
                            currentTime,
                            MavlinkStore.isMavlinkConnected.value,
                        )
                    ) {
                        sink(armingMessage, AlertCallback.ARMED)
                        BannerUtils.lastRefreshMs = currentTime
                    }
                }
            }
        }
        // Cancellation during this delay ends the loop.
        delay(1_000)
    }
}
