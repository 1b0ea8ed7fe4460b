/*
 * Shows an airspace callout as a map overlay for four seconds, then removes it. The function reads
 * the callout from the shared holder and registers it under a key built from its nonce. After
 * waiting, it deletes that key and clears the holder only if the holder still has the same
 * callout. The class wraps the function as a LaunchedBlock.
 */
package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.tiles.SimulationController
import app.unit.DataSink
import kotlinx.coroutines.delay
import ui.callout.CalloutData
import ui.overlay.Alignment
import ui.overlay.Anchor
import ui.overlay.LayoutNode

/** Shows the current airspace callout on the map for four seconds, then removes it again. */
suspend fun airspaceCalloutCoroutine(
  viewModel: SimulationController,
  mapController: DataSink,
  calloutHolder: MutableState<AirspaceCallout?>,
) {
  // An empty holder means there is nothing to show, so no overlay is added.
  val callout = calloutHolder.value ?: return
  // The nonce keeps a newer callout's entry separate, so removing this key leaves a replacement in
  // place.
  val calloutKey = "airspace_callout_${callout.nonce}"
  val scope = viewModel.commandQueue
  val offsetX = callout.screenX
  val offsetY = callout.screenY
  val anchorPoint = Offset(-0.5f, -1f)
  val pivot = Offset(0f, -mapController.toPx(24f))
  val layoutSize = 10f
  val offsetContent: @Composable () -> Unit = { MapUiHelpers.airspaceItem(callout.airspaceInfo, w0.i_2.current(), 0) }

  scope.overlays[calloutKey] = CalloutData(
    LayoutNode(
      calloutKey,
      offsetX,
      offsetY,
      anchorPoint,
      pivot,
      layoutSize,
      false,
      Offset(1f, 1f),
      Offset(0f, 0f),
      Alignment.DEFAULT,
      Anchor.DEFAULT,
      offsetContent,
    ),
  )
  try {
    delay(4000L)
  } finally {
    // This also runs on cancellation, so a cancelled wait still removes the overlay.
    scope.overlays.remove(calloutKey)
  }
  // Only clear the holder if no newer callout replaced this one meanwhile.
  if (calloutHolder.value?.nonce == callout.nonce) {
    calloutHolder.value = null
  }
}

class AirspaceCalloutCoroutine(viewModel: SimulationController, mapController: g3.v_2, calloutHolder: w0.v0_2<*>,
    completion: Any?) :
    LaunchedBlock({
        @Suppress("UNCHECKED_CAST")
        airspaceCalloutCoroutine(viewModel, mapController as DataSink, calloutHolder as MutableState<AirspaceCallout?>)
    })
