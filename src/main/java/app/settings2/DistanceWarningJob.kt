/*
 * Pushes two distance limits from a vehicle preset to the vehicle through the view model, then
 * logs one message about the outcome.
 */
package app.settings2

import app.ui.components.AlertLevel
import app.vehicle2.MainViewModel

class DistanceWarningJob(
    private val settings: MainViewModel,
    private val thresholds: VehiclePreset,
    private val logger: (String, AlertLevel) -> Unit,
    private val messageFormat: String,
    private val formatArg: String,
    private val fallbackMessage: String,
) {
    suspend fun run() {
        // A missing connection counts as a failed write, and setParameterChecked is not called at
        // all in that case.
        val cpOk =
            if (settings.connection == null) {
                false
            } else {
                settings.setParameterChecked(
                    "CP_DIST",
                    thresholds.cpDist,
                    9,
                    thresholds.cpDist,
                )
            }
        val gfOk =
            if (settings.connection == null) {
                false
            } else {
                settings.setParameterChecked(
                    "GF_MAX_VER_DIST",
                    thresholds.gfMaxVerDist,
                    9,
                    thresholds.gfMaxVerDist,
                )
            }
        // The second write runs even when the first failed. The formatted message at normal level
        // needs both writes to succeed, and any single failure logs the fallback as a warning.
        if (cpOk && gfOk) {
            logger.invoke(messageFormat.format(formatArg), AlertLevel.NORMAL)
        } else {
            logger.invoke(fallbackMessage, AlertLevel.WARNING)
        }
    }
}
