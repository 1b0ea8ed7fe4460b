package scopes

/** A state holder read through `value` (what a tile settings' `scope` holds: the SimulationController). */
typealias Scope = w0.s2_2<*>
