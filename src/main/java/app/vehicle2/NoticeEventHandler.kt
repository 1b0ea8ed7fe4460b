/*
 * Turns vehicle and app events into user-facing text or view-model state. Log download notices are
 * logged as warnings, while flight-state and obstacle-sensor events return a localized string for
 * the caller to show. Firmware and app update notices are published to their flows when
 * MavlinkStore reports the vehicle disarmed. When it is armed, they are held in the pending fields
 * and a spoken-off banner asks to wait until after landing. The armed state is read at the moment
 * each notice arrives.
 */
package app.vehicle2

import app.telemetry2.FailsafeMode
import app.telemetry2.FlightStateEvent
import app.telemetry2.LoadState
import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import com.seldetec.drtview.R
import com.seldetec.drtview.data.AppUpdateInfo
import com.seldetec.drtview.data.parameter.UpdateInfo
import com.seldetec.drtview.mavlink.LogDownloadNotice
import com.seldetec.drtview.mavlink.MavlinkMessageTranslations
import com.seldetec.drtview.mavlink.MavlinkStore

class NoticeEventHandler(
    private val viewModel: MainViewModel,
) {
    suspend fun onLogDownloadNotice(notice: LogDownloadNotice) {
        val app = viewModel.application
        // Both `when` blocks cover the same two notice kinds: only Failed formats its logId into
        // the text, and StaleList uses the plain string.
        val messageResId = when (notice) {
            is LogDownloadNotice.StaleList -> R.string.log_list_stale_vehicle
            is LogDownloadNotice.Failed -> R.string.log_download_failed
        }
        val message = when (notice) {
            is LogDownloadNotice.Failed ->
                LocaleHelper.getFormattedString(app, messageResId, notice.logId)
            is LogDownloadNotice.StaleList ->
                LocaleHelper.getLocalizedString(app, messageResId)
        }
        MessageLog.log(message, Severity.WARNING)
    }

    suspend fun onFlightStateEvent(event: FlightStateEvent): String {
        val app = viewModel.application
        return when (event) {
            is FlightStateEvent.Armed ->
                LocaleHelper.getLocalizedString(app, R.string.banner_armed)
            is FlightStateEvent.Disarmed ->
                LocaleHelper.getLocalizedString(app, R.string.banner_disarmed)
            is FailsafeMode ->
                LocaleHelper.getFormattedString(app, R.string.banner_failsafe, event.mode)
        }
    }

    suspend fun onUpdateInfo(info: UpdateInfo) {
        val disarmed = !MavlinkStore.isArmed.value
        if (disarmed) {
            // The flow is only set while disarmed, so an update that arrives in flight waits in
            // pendingUpdateInfo instead of being shown.
            viewModel.pendingUpdateFlow.value = info
        } else {
            MessageLog.log(
                LocaleHelper.getLocalizedString(
                    viewModel.application,
                    R.string.banner_update_after_landing
                ),
                speak = false
            )
            viewModel.pendingUpdateInfo = info
        }
    }

    suspend fun onAppUpdateInfo(info: AppUpdateInfo) {
        // Unsolicited notices for the version already running are dropped; a solicited one passes
        // even when newVersionCode equals currentVersionCode.
        if (!info.solicited && info.newVersionCode == viewModel.currentVersionCode) return
        val disarmed = !MavlinkStore.isArmed.value
        if (disarmed) {
            viewModel.appUpdateFlow.value = info
        } else {
            MessageLog.log(
                LocaleHelper.getLocalizedString(
                    viewModel.application,
                    R.string.banner_update_after_landing
                ),
                speak = false
            )
            // The app update is held here rather than in appUpdateFlow while the vehicle is armed.
            viewModel.pendingAppUpdateInfo = info
        }
    }

    suspend fun onLoadState(loadState: LoadState): String {
        val app = viewModel.application
        return when (loadState) {
            LoadState.Failed -> {
                // The failed state goes through the MAVLink message translations using a fixed
                // English source text, unlike the resource string used for loading.
                MavlinkMessageTranslations.INSTANCE.translate(app, "CP: OFF (no obstacle data)")
            }
            LoadState.Loading -> {
                LocaleHelper.getLocalizedString(app, R.string.cp_obstacle_sensor_starting)
            }
        }
    }
}
