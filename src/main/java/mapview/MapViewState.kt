package mapview

/** The MapCompose map state under the name VehicleCoroutine (phase 6) casts its scope to: the tile map's controller. */
typealias MapViewState = app.tiles.SimulationController
