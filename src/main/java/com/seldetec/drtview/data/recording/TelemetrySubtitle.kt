/*
 * Builds one subtitle text line of live telemetry for the active vehicle, stamped with the local
 * date and time. sample reads all vehicle fields inside one read-only Compose snapshot, so values
 * from different state objects stay consistent with each other. It gives null when there is no
 * active, connected vehicle, and each field is null when its freshness flag is off or its value is
 * out of range. capture passes the time text and that sample to TelemetrySubtitleFormat.
 */
package com.seldetec.drtview.data.recording

import androidx.compose.runtime.snapshots.Snapshot
import app.display.distanceMeters
import com.seldetec.drtview.mavlink.ObstacleField
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

object TelemetrySubtitle {
    private val DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)
    /**
     * The front obstacle distance is the nearest range between -15 and +15 degrees, a 30 degree
     * cone.
     */
    private const val FRONT_HALF_SPAN_DEG = 15f

    private fun frontObstacleM(v: Vehicle): Double? {
        val field = ObstacleField.from(
            v.obstacleRanges.value,
            v.obstacleIncrement.floatValue,
            v.obstacleOffset.floatValue,
            v.obstacleMaxMeters.floatValue,
            0f,
            v.cpEdge.value,
        )
        val d = field.minMetersInSpan(-FRONT_HALF_SPAN_DEG, FRONT_HALF_SPAN_DEG)
        // Rounds to one decimal. For example, 3.27 becomes 32.7, rounds to 33, and gives 3.3. NaN,
        // meaning no reading in the span, gives null.
        return if (d.isNaN()) null else (d * 10).roundToInt() / 10.0
    }

    /**
     * The defaults take the current wall clock and system zone; tests can pass fixed values. The
     * time is still formatted when sample returns null.
     */
    fun capture(nowMs: Long = System.currentTimeMillis(), zone: ZoneId = ZoneId.systemDefault()): String =
        TelemetrySubtitleFormat.INSTANCE.format(
            DATE_TIME.format(Instant.ofEpochMilli(nowMs).atZone(zone)),
            sample(),
        )

    internal fun sample(): SubtitleSample? {
        // Read all vehicle state from one consistent snapshot.
        val snapshot = Snapshot.takeSnapshot()
        // The snapshot must be disposed even when reading throws, hence the finally.
        try {
            return snapshot.enter {
                val v = VehicleManager.activeVehicleState.value
                    ?: return@enter null
                // A retired vehicle or a lost MAVLink link yields no sample rather than stale
                // values.
                if (v.isRetired) return@enter null
                if (!v.isMavlinkConnected.value) return@enter null
                val positionFresh = v.positionSampleFresh.value
                val vfrFresh = v.vfrHudSampleFresh.value
                val batteryFresh = v.batterySampleFresh.value
                val gpsFresh = v.gpsSampleFresh.value
                val lat = v.latitude.doubleValue
                val lon = v.longitude.doubleValue
                val homeLat = v.homeLatitude.doubleValue
                val homeLon = v.homeLongitude.doubleValue
                // A home at exactly 0,0 is treated as unset, so no home distance is given.
                val hasHome = homeLat != 0.0 || homeLon != 0.0
                // Line breaks in the flight mode become spaces so the cue text stays on one line.
                SubtitleSample(
                    flightMode = v.flightMode.value.replace('\n', ' ').replace('\r', ' ').trim(),
                    heightM = if (v.altitudeSampleFresh.value) v.altitude.floatValue.toDouble() else null,
                    homeDistanceM = if (positionFresh && hasHome)
                        distanceMeters(
                            lat, lon,
                            homeLat, homeLon,
                        ) else null,
                    horizontalSpeedMps = if (vfrFresh) v.groundSpeed.floatValue.toDouble() else null,
                    verticalSpeedMps = if (vfrFresh) v.verticalSpeedUp.floatValue.toDouble() else null,
                    headingDeg = if (vfrFresh) v.heading.intValue else null,
                    latitude = if (positionFresh) lat else null,
                    longitude = if (positionFresh) lon else null,
                    satellites = if (gpsFresh) v.gpsSatellites.intValue else null,
                    batteryPercent = v.batteryPercent.intValue.takeIf { batteryFresh && it in 0..100 },
                    batteryVoltage = v.batteryVoltage.floatValue.toDouble().takeIf { batteryFresh && it > 0.0 },
                    frontObstacleM = frontObstacleM(v),
                )
            }
        } finally {
            snapshot.dispose()
        }
    }
}
