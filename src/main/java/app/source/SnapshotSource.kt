package app.source

/** SnapshotCollectLambda's name for the map whose scale it watches (the tile map's controller). */
typealias SnapshotSource = app.tiles.SimulationController
