package ui.overlay

/** The map's coroutines' name for a tile-map marker (ui.marker.MarkerData; 12 arguments). */
typealias LayoutNode = ui.marker.MarkerData
