package vehicle

/** The kind of commanded target drawn on the map (VehicleCoroutine phase 6). */
enum class TargetType { TargetPoint, Orbit }
