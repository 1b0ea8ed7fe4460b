package layers

/** The marker renderer's name for a tile-map marker (ui.marker.MarkerData). */
typealias SimulationLayer = ui.marker.MarkerData
