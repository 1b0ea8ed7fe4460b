package app.vehicle2

/** The map command targets, one marker each: go-to (green) and orbit (purple, with its circle). */
enum class CommandKind { GoTo, Orbit }
