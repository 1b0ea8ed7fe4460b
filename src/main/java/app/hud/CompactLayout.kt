package app.hud

/** How the flight-mode picker lays out its modes: one column of the simple modes, or a grid of all of them. */
typealias CompactLayout = DisplayMode
