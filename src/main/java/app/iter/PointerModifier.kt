package app.iter

/** The marker renderer's name for the tile map's marker state (app.compat.ParamHolder kind 3). */
typealias PointerModifier = app.compat.ParamHolder
