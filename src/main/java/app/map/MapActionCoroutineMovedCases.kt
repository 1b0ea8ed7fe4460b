package app.map

// MapActionCoroutine.kt's cleanupDataSource and needsRcSetup, moved verbatim aside: nothing calls them, and they name
// another version's types (app.motor.DataSource / CleanupHandler, app.settings2.CalibrationController) (left out).

import app.motor.CleanupHandler
import app.motor.DataSource
import app.settings2.CalibrationController

/**
 * Runs the cleanup when the flag turns false.
 */
fun cleanupDataSource(
  viewModel: DataSource,
  animating: Boolean,
) {
  if (!animating) {
    (viewModel as CleanupHandler).cleanup()
  }
}

/**
 * True when the prerequisite holds and the RC channels still need to be set up.
 */
fun needsRcSetup(
  viewModel: CalibrationController,
  prerequisite: Boolean,
): Boolean {
  // Short-circuits, so the calibration state is not checked when the prerequisite is false.
  return prerequisite && viewModel.session.calibrationState.needsRcChannelsSetup()
}
