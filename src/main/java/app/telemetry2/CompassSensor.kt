package app.telemetry2

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The phone's compass: rotation-vector readings as a heading in degrees (0..360, corrected for the
 * display rotation read at startup), and the sensor's accuracy (-1 while unknown).
 */
object CompassSensor : SensorEventListener {
    var sensorManager: SensorManager? = null
    var rotationSensor: Sensor? = null
    var displayRotation = Surface.ROTATION_0
    var isRegistered = false
    val reading = MutableStateFlow<Float?>(null)
    val accuracy = MutableStateFlow(-1)

    override fun onSensorChanged(event: SensorEvent) {
        val rotation = FloatArray(9)
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        val (x, y) = when (displayRotation) {
            Surface.ROTATION_90 -> SensorManager.AXIS_Y to SensorManager.AXIS_MINUS_X
            Surface.ROTATION_180 -> SensorManager.AXIS_MINUS_X to SensorManager.AXIS_MINUS_Y
            Surface.ROTATION_270 -> SensorManager.AXIS_MINUS_Y to SensorManager.AXIS_X
            else -> SensorManager.AXIS_X to SensorManager.AXIS_Y
        }
        val remapped = FloatArray(9)
        SensorManager.remapCoordinateSystem(rotation, x, y, remapped)
        val orientation = SensorManager.getOrientation(remapped, FloatArray(3))
        reading.value = ((Math.toDegrees(orientation[0].toDouble()) + 360.0) % 360.0).toFloat()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        this.accuracy.value = accuracy
    }
}
