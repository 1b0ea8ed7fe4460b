package app.map

import androidx.compose.runtime.snapshotFlow
import app.tiles.SimulationController
import app.ui.components.PeakSelectionCollector

/**
 * MapScreenKt's flight-path effect: the active vehicle's track (MavlinkStore.flightPath, lat to lng) is drawn as the map
 * path "flightPath" in the vehicle's colour each time it grows, and taken off while [overlayVisible] (the mission plan
 * panel) is open (PeakSelectionCollector kind 1 draws it).
 */
class FlightPathRenderer(mapState: SimulationController, density: g3.v_2, pathColor: Long, flightPath: w0.s2_2<*>,
    overlayVisible: w0.v0_2<*>, completion: Any?) :
    LaunchedBlock({
        @Suppress("UNCHECKED_CAST")
        val hidden = overlayVisible as app.compose2.MutableState<Any?>
        snapshotFlow { flightPath.value }
            .collect(PeakSelectionCollector(mapState, "flightPath", density as app.unit.DataSink, pathColor, hidden))
    })
