package app.motor

import app.ui.components.AlertLevel
import app.vehicle2.MainViewModel
import app.vehicle2.ShowToastRes
import app.vehicle2.TtsResource
import com.seldetec.drtview.R

/**
 * One coroutine object, three behaviours (0 and 1 wait aside in GpsAlertCoroutineMovedCases on the lazy list's
 * state and IndexHandlerOwner, still out; 2 is live: MainViewModel.warnGpsSatelliteCount runs it):
 *
 * 0 — scroll the list to the target item, unless a scroll is in progress or
 *     the target already is the first visible item.
 * 1 — hand the target index to the owner's handler.
 * 2 — showGpsAlert: ShowToast + TTS pair for the GPS warning.
 */
class GpsAlertCoroutine : suspend (Any?) -> Any? {
    val owner: Any
    val target: Int
    val kind: Int

    constructor(viewModel: MainViewModel, thingy: Int) {
        owner = viewModel
        target = thingy
        kind = 2
    }

    /**
     * Each constructor fixes kind, so owner's runtime type always matches the cast taken for that
     * kind; a ClassCastException here means kind and owner disagree.
     */
    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            else -> alertGps(owner as MainViewModel, target)
        }
        return Unit
    }

    private suspend fun alertGps(viewModel: MainViewModel, thingy: Int) {
        val flow = viewModel.alertFlow
        // The toast is emitted before the speech request; both use the same string resource with
        // thingy as its only format argument.
        flow.emit(ShowToastRes(R.string.alert_gps_warning, AlertLevel.WARNING, listOf(thingy)))
        flow.emit(TtsResource(R.string.alert_gps_warning, listOf(thingy)))
    }
}
