package monitor

import android.app.Application
import app.telemetry2.BannerAction
import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.parameter.ParameterUpdater

// The view model's link-state banner task (ViewModelJob 5), moved here from app.ui.components.TelemetryPollTask.
class ReconnectNotificationTask(private val vm: MainViewModel) {

    // Last reported link state; null until the first update has been seen.
    private var lastConnected: Boolean? = null

    suspend fun handleLinkState(connected: Boolean) {
        // The first update only records the state, so no banner appears until the link state
        // actually changes.
        val previous = lastConnected
        if (previous != null && previous != connected) {
            if (connected) {
                // Removes any earlier link-lost warning so it does not stay up after the link
                // is back.
                synchronized(MessageLog.recentTimes) { MessageLog.messages.value = MessageLog.messages.value.filter { it.tag != "link_lost" } }
                MessageLog.log(
                    text = LocaleHelper.getLocalizedString(
                        vm.getApplication<Application>(),
                        R.string.banner_connected
                    ),
                    pinned = false
                )
            } else {
                val reconnect = vm.reconnectAction
                val text = LocaleHelper.getLocalizedString(
                    vm.getApplication<Application>(),
                    R.string.banner_disconnected
                )
                // A reconnect button is offered only when the view model has a reconnect
                // action.
                val action = if (reconnect != null) {
                    BannerAction(
                        onClick = reconnect,
                        label = LocaleHelper.getLocalizedString(vm.getApplication<Application>(), R.string.hud_link_reconnect)
                    )
                } else {
                    null
                }
                MessageLog.log(
                    text = text,
                    severity = Severity.WARNING,
                    tag = "link_lost",
                    action = action
                )
            }
        }
        lastConnected = connected
        // This runs on every connected update, not only on a change, so the update check may
        // repeat.
        if (!connected || !SettingsStore.showAutoUpdatePopup.value) return

        ParameterUpdater.checkForUpdates()

        vm.updateConnectionState()
    }
}
