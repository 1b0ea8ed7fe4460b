package app.layout

/** ChangeList's name for a tile-map marker (ui.marker.MarkerData). */
typealias LayoutNode = ui.marker.MarkerData
