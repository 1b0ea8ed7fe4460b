package probe

/** Where the third-party SDK start (VehicleCoroutine phase 3) stands. */
enum class ProbeStatus { UNKNOWN, READY, FAILURE }
