package app.map

import app.tiles.SimulationController
import app.vehicle2.MainViewModel

/**
 * Switches simulation mode on or off; switching off also clears the busy flag.
 */
fun setSimulationState(
  viewModel: SimulationController,
  animating: Boolean,
) {
  val engine = viewModel.simulation
  if (animating) {
    engine.enabled.value = true
    engine.active.value = true
  } else {
    // The busy flag is cleared only when switching off; switching on leaves it unchanged.
    engine.busy.value = false
    engine.enabled.value = false
    engine.active.value = false
  }
}

/**
 * Starts the joystick controller, or stops and resets it when it is not active.
 */
fun setJoystickActive(
  viewModel: MainViewModel,
  animating: Boolean,
) {
  val controller = viewModel.joystickController
  if (animating) controller.ensureStarted()
  else if (!controller.active) {
    controller.job?.cancel()
    controller.job = null
    controller.reset()
    controller.settings(0f, 0f, 0f, 0f)
  }
}

/**
 * Invokes the action when the flag is true.
 */
fun invokeIfEnabled(
  action: () -> Unit,
  animating: Boolean,
) {
  if (animating) action()
}

/** MapScreenKt's class form of kind 0 ([setSimulationState]): the map takes gestures and animates only while visible. */
class VisibilityCoroutine(visible: Boolean, viewModel: SimulationController, completion: Any?, kind: Int) :
    LaunchedBlock({ setSimulationState(viewModel, visible) })
