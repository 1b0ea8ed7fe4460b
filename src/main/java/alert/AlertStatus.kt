package alert

/** Where the low-battery alert of one armed flight stands (VehicleCoroutine phase 2 moves it on). */
enum class AlertStatus { PENDING, WATCHING, SUPPRESSED, ANNOUNCED }
