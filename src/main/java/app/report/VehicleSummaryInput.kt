package app.report

/**
 * Everything needed to build the vehicle summary. The catalogue lookups are taken directly as maps
 * ([enumLabels], [flightModeLabels]).
 */
data class VehicleSummaryInput(
    val connected: Boolean,
    val airframeName: String?,
    val motorCount: Int,
    val servoCount: Int,
    val sysAutostart: Int,
    val mavType: Int,
    val firmwareVersion: String,
    val smartSerial: String,
    val droneUid: String,
    val hasGps: Boolean,
    val gpsFixType: Int,
    val gpsSatellites: Int,
    val estimatorFresh: Boolean,
    val estimatorFlags: Int,
    val magTestRatio: Float,
    val mags: List<CompassAnalysis.Mag>,
    val nowMs: Long,
    val rcRssi: Int,
    val rcChannelCount: Int,
    val joystickConnected: Boolean,
    val parameters: Map<String, Double>,
    val enumLabels: Map<String, Map<Int, String>>,
    val flightModeLabels: LinkedHashMap<Int, String>)
