/*
 * Records which startup step failed and its error text.
 */
package app.telemetry2

data class StartupStepFailure(
    @JvmField val step: String,
    @JvmField val error: String,
)
