/*
 * Handles each assembled status text from the vehicle. It drops texts meant for another vehicle,
 * blank texts, tab-marked texts and geofence texts; the tab and geofence checks apply only while
 * the property config is enabled. Texts starting "[cal]" go only to the calibration parser. Every
 * other text is translated and classified, then feeds the arming status, the message list and
 * critical banners through MavlinkStore and MessageLog. Texts starting "MCL:" then drive the MCL
 * state, point and status-message updates plus UI alerts, and "CP: " texts update the CP state.
 */
package app.vehicle2

import android.app.Application
import app.telemetry2.Constants
import app.telemetry2.CriticalBannerStyle
import app.telemetry2.MessageLog
import app.telemetry2.PropertyRef
import app.telemetry2.Severity
import app.ui.components.AlertLevel
import com.seldetec.drtview.mavlink.CalibrationStatusParser
import com.seldetec.drtview.mavlink.CpState
import com.seldetec.drtview.mavlink.MavlinkMessageTranslations
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.MclState
import com.seldetec.drtview.mavlink.MessageLogFilter
import com.seldetec.drtview.mavlink.Status
import com.seldetec.drtview.mavlink.StatusTextAssembler
import com.seldetec.drtview.mavlink.StatusTextClassifier
import com.seldetec.drtview.mavlink.StatusType
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.util.concurrent.TimeUnit

class StatusTextHandler(private val owner: MainViewModel) {

    /**
     * While properties are loading, each latch wait blocks the caller for up to 2000 ms, and then
     * the config is read as it stands.
     */
    suspend operator fun invoke(completed: StatusTextAssembler.Completed) {
        val vehicle = VehicleManager.activeVehicleState.value
        // Without a vehicle token the text is matched by system id only.
        val isTargetVehicle = if (completed.vehicleToken == 0L) {
            // With no active vehicle, a text from any system id is accepted.
            vehicle == null || vehicle.sysId == completed.sysId
        } else {
            // With a token, an active vehicle whose instance token matches is required, so a
            // missing vehicle drops the text.
            vehicle != null && vehicle.instanceToken == completed.vehicleToken
        }
        if (!isTargetVehicle) return
        val severity = completed.severity
        val text = completed.text
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return
        // Texts whose padded form ends in a tab are dropped while filtering is enabled.
        if (text.trimEnd(' ', '\u0000').endsWith('\t')) {
            if (PropertyRef.loading) {
                PropertyRef.loadedLatch.await(2000L, TimeUnit.MILLISECONDS)
            }
            if (PropertyRef.config.enabled) return
        }
        if (PropertyRef.loading) {
            PropertyRef.loadedLatch.await(2000L, TimeUnit.MILLISECONDS)
        }
        // Geofence texts are dropped before noteGeofenceStatusText, so the event processor never
        // sees them while filtering is on.
        if (PropertyRef.config.enabled && owner.geofenceMessagePattern.containsMatchIn(trimmed)) return
        // Calibration texts skip translation, the message list, banners and the MCL and CP
        // handling below.
        if (trimmed.startsWith("[cal]")) {
            CalibrationStatusParser.process(trimmed)
        } else {
            owner.px4EventProcessor.noteGeofenceStatusText(trimmed)
            val application = owner.getApplication<Application>()
            val translatedText = MavlinkMessageTranslations.INSTANCE.translate(application, trimmed)
            // The untranslated trimmed text is classified, so the classifier's matches do not
            // depend on the UI language.
            val classification = StatusTextClassifier.classify(trimmed, severity)
            val statusType = classification.statusType
            if (statusType != StatusType.NEUTRAL) {
                if (statusType != StatusType.INFO && !MessageLogFilter.INSTANCE.isLoggingStartNotice(trimmed)) {
                    MavlinkStore.updateArmingStatus(Status(MavlinkMessageTranslations.INSTANCE.translate(application, classification.shortKey), statusType))
                }
                // An "Arming denied" short key can still update the arming status above but never
                // adds the text to the message list.
                if (classification.shortKey != "Arming denied" && !MessageLogFilter.INSTANCE.isHidden(trimmed, severity)) {
                    MavlinkStore.addMessage(translatedText)
                }
            } else if (severity <= 6 && !MessageLogFilter.INSTANCE.isHidden(trimmed, severity)) {
                MavlinkStore.addMessage(translatedText)
            }
            // "CP: OFF (no obstacle data)" gets no critical banner here because the CP branch
            // below records it as a flag instead.
            if (severity <= 2 && !MessageLogFilter.INSTANCE.isHidden(trimmed, severity) && !MavlinkStore.suppressesCalibrationStatusTextBanner(trimmed) && !trimmed.startsWith("CP: OFF (no obstacle data)")) {
                MessageLog.log(translatedText, Severity.CRITICAL, false, checkItem = CriticalBannerStyle)
            }
            if (trimmed.startsWith("MCL:")) {
                val status = trimmed.substringAfter("MCL:").trim()
                // The first matching prefix wins, and the last branch also catches any remaining
                // status containing "ignored"; unmatched MCL texts change nothing here but may
                // still have been listed above.
                when {
                    status.startsWith("point A set") -> {
                        MavlinkStore.updateMclState(MclState.BUILDING)
                        // With no current point, point A is left unchanged while the wall
                        // reference is still set.
                        MainViewModel.currentPoint()?.let { ap ->
                            MavlinkStore.updateMclPointA(ap.first, ap.second, ap.third)
                        }
                        // The heading is truncated to whole degrees, so 123.7 becomes 123.0.
                        val headingDeg = MavlinkStore.heading.value.toInt().toFloat()
                        val ranges = MavlinkStore.obstacleRanges.value
                        // The first obstacle range counts as the center reading; an empty list
                        // gives 0, which fails the range check below.
                        val centerRange = if (ranges.isNotEmpty()) ranges[0].toInt() else 0
                        // A valid center range wins over the configured wall distance.
                        var centerDistM = MavlinkStore.mclWallDistParam.value.toFloat()
                        // Example: a center range of 250 gives 2.5; a range of 0 or 65535 keeps
                        // the parameter value, and a NaN parameter falls back to 3.0.
                        if (centerRange in 1..65534) {
                            centerDistM = centerRange * 0.01f
                        } else if (centerDistM.isNaN()) {
                            centerDistM = 3.0f
                        }
                        MavlinkStore.updateMclWallRef(headingDeg, centerDistM)
                        MavlinkStore.updateMclStatusMessage(null)
                        owner.launchUiAction(translatedText, AlertLevel.NORMAL)
                    }
                    status.startsWith("armed") -> {
                        MainViewModel.currentPoint()?.let { MavlinkStore.updateMclPointB(it.first, it.second, it.third) }
                        MavlinkStore.updateMclState(MclState.SCANNING)
                        MavlinkStore.updateMclStatusMessage(null)
                        owner.requestMclParams()
                        owner.launchUiAction(translatedText, AlertLevel.NORMAL)
                    }
                    status.startsWith("reset") -> {
                        // The reset alert is skipped only when the session was idle with assists
                        // off, so a repeated reset stays silent.
                        val wasActive = !(MavlinkStore.mclState.value == MclState.IDLE && !MavlinkStore.mclAssistsOn.value)
                        MavlinkStore.updateMclAssistsOn(false)
                        MavlinkStore.clearMclSession()
                        if (wasActive) {
                            owner.launchUiAction(translatedText, AlertLevel.NORMAL)
                        }
                    }
                    status.startsWith("obstacle data stale") -> {
                        MavlinkStore.updateMclStatusMessage(translatedText)
                    }
                    status.startsWith("obstacle data lost") -> {
                        MavlinkStore.updateMclStatusMessage(translatedText)
                        // The "mcl_data" tag lets "data recovered" remove this banner later.
                        MessageLog.log(translatedText, Severity.CRITICAL, false, "mcl_data")
                    }
                    status.startsWith("data recovered") -> {
                        MavlinkStore.updateMclStatusMessage(null)
                        val banners = MessageLog.banners
                        synchronized(MessageLog.recentTimes) { banners.value = banners.value.filter { it.tag != "mcl_data" } }
                        owner.launchUiAction(translatedText, AlertLevel.NORMAL)
                    }
                    status.startsWith("stick takeover") -> {
                        MavlinkStore.updateMclStatusMessage(null)
                        owner.launchUiAction(translatedText, AlertLevel.NORMAL)
                    }
                    status.startsWith("assists paused") -> {
                        // Texts with a known prefix only raise the alert, without a status message.
                        if (Constants.warningMessages.any { trimmed.startsWith(it) }) {
                            // Here the navigation-hold suppression check can silence the alert
                            // entirely.
                            if (!MavlinkStore.suppressesNavHoldStatusTextBanner(trimmed)) {
                                owner.launchUiAction(translatedText, AlertLevel.WARNING)
                            }
                        } else {
                            MavlinkStore.updateMclStatusMessage(translatedText)
                            owner.launchUiAction(translatedText, AlertLevel.WARNING)
                        }
                    }
                    status.startsWith("assists active") -> {
                        MavlinkStore.updateMclStatusMessage(null)
                    }
                    status.startsWith("assists resumed") -> {
                        MavlinkStore.updateMclStatusMessage(null)
                        owner.launchUiAction(translatedText, AlertLevel.NORMAL)
                    }
                    status.startsWith("yaw manual") || status.startsWith("yaw hold resumed") -> {
                        owner.launchUiAction(translatedText, AlertLevel.NORMAL)
                    }
                    status.startsWith("assists on") -> {
                        MavlinkStore.updateMclAssistsOn(true)
                        MavlinkStore.updateMclStatusMessage(null)
                        owner.launchUiAction(translatedText, AlertLevel.NORMAL)
                    }
                    status.startsWith("assists off") -> {
                        MavlinkStore.updateMclAssistsOn(false)
                        MavlinkStore.updateMclStatusMessage(null)
                        owner.launchUiAction(translatedText, AlertLevel.NORMAL)
                    }
                    status.startsWith("enable assists first") || status.startsWith("take off first") ||
                        status.startsWith("no wall ahead") || status.startsWith("turn to face the wall") -> {
                        // These texts stay visible as the MCL status message until a later text
                        // clears it with null.
                        MavlinkStore.updateMclStatusMessage(translatedText)
                        owner.launchUiAction(translatedText, AlertLevel.WARNING)
                    }
                    status.startsWith("B too close") || status.startsWith("invalid position") ||
                        status.startsWith("CP disabled") || status.contains("ignored") -> {
                        MavlinkStore.updateMclStatusMessage(translatedText)
                        owner.launchUiAction(translatedText, AlertLevel.WARNING)
                    }
                }
            }
            if (trimmed.startsWith("CP: ")) {
                // A text starting "CP: OFF" sets OFF, and any other "CP: " text sets ON.
                MavlinkStore.updateCpState(if (trimmed.startsWith("CP: OFF")) CpState.OFF else CpState.ON)
                val hasNoObstacleData = trimmed.startsWith("CP: OFF (no obstacle data)")
                MavlinkStore.updateCpNoObstacleData(hasNoObstacleData)
                // The no-obstacle case only sets its flag; other CP texts are logged as a WARNING
                // when OFF and as INFO when ON.
                if (!hasNoObstacleData) {
                    MessageLog.log(translatedText, if (trimmed.startsWith("CP: OFF")) Severity.WARNING else Severity.INFO, false)
                }
            }
        }
    }
}
