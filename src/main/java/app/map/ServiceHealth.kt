package app.map

import app.vehicle2.MainViewModel

/**
 * The main dialogs' actions on the view model, by kind: 8 closes the speech-engine alert, 9 reboots the flight
 * controller (reboot required), 10 and 11 close the reboot suggestion (11 reboots), 12 and 13 put off the
 * parameter and the app update.
 */
class ServiceHealth(val kind: Int, val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8 -> viewModel.dismissTtsError()
            9, 11 -> viewModel.rebootFromAlert()
            10 -> viewModel.dismissRebootSuggested()
            12 -> viewModel.updateInfo.value = null
            13 -> viewModel.appUpdateInfo.value = null
            else -> throw IllegalStateException("ServiceHealth kind $kind")
        }
    }
}
