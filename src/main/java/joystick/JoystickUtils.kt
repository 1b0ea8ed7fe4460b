/*
 * Shapes joystick axis values into [-1, 1]: applyRange maps a reading against its calibration,
 * applyExpo adds deadband, cubic expo and reversal, circleCorrect stretches an x and y pair, and
 * the parsers read calibration and bindings from strings.
 */
package joystick

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

internal fun applyExpo(
    config: JoystickConfig,
    axisValue: Float,
    reversed: Boolean,
): Float {
    val deadband = config.deadband
    var v = axisValue.coerceIn(-1f, 1f)

    // Deadband: zero the centre and rescale the remaining travel to full range
    if (deadband > 0f) {
        // For example a deadband of 0.1 sends 0.05 to 0 and 0.55 to 0.45 / 0.9 = 0.5.
        v = if (abs(v) <= deadband) {
            0f
        } else {
            ((if (v > 0f) 1f else -1f) * (abs(v) - deadband)) / (1f - deadband)
        }
    }

    // 3rd-degree polynomial
    if (config.expo) {
        val e = config.expoFactor
        // With e = 0.3, 0.5 becomes 0.35 + 0.0375 = 0.3875, while -1, 0 and 1 stay where they are.
        v = (1f - e) * v + e * v * v * v
    }

    if (reversed) v = -v
    return v.coerceIn(-1f, 1f)
}

internal fun applyRange(value: Float, axisConfig: AxisCalibration): Float {
    val calibrationData = axisConfig.calibrated
    if (!calibrationData) return value.coerceIn(-1f, 1f)

    val center = axisConfig.center

    // A value equal to center takes the lower branch and yields 0; with center 0.5 and max 1, a
    // value of 0.75 gives 0.25 / 0.5 = 0.5.
    val (delta, range, polarity) = if (value > center) {
        Triple(
            value - center,
            axisConfig.max - center,
            1f
        )
    } else {
        Triple(
            center - value,
            center - axisConfig.min,
            -1f
        )
    }

    if (range <= 0f) return 0f

    return ((delta / range) * polarity).coerceIn(-1f, 1f)
}

// Stretches the point by the ratio of its length to its largest axis, weighted by its length.
internal fun circleCorrect(x: Float, y: Float): Pair<Float, Float> {
    val maxAxis = max(abs(x), abs(y))
    if (maxAxis == 0f) return Pair(0f, 0f)
    val magnitude = sqrt(x * x + y * y)
    val norm = magnitude / maxAxis
    // At (0.5, 0.5) the length is 0.707 and norm 1.414, so corrective is about 1.293 and each axis
    // becomes about 0.646.
    val corrective = 1f + (norm - 1f) * magnitude

    val xScaled = x * corrective
    val yScaled = y * corrective

    return Pair(xScaled.coerceIn(-1f, 1f), yScaled.coerceIn(-1f, 1f))
}

// ── Helpers ───────────────────────────────────────────────────────────────

internal fun parseCurve(value: String): AxisCalibration {
    val parts = value.split(',')
    val calibrated = parts[0] == "1"
    return AxisCalibration(
        parts[1].toFloat(),
        parts[2].toFloat(),
        parts[3].toFloat(),
        calibrated,
    )
}

private val EMPTY_INT_ARRAY = intArrayOf()

// Parses the serialized joystick button bindings.
internal fun parseBindings(value: String?): Map<Int, EvGateStatus> {
    if (value.isNullOrBlank()) return emptyMap()

    return runCatching {
        value.split(';')
            .mapNotNull { pair ->
                val parts = pair.split('=')
                if (parts.size != 2) return@mapNotNull null
                val code = parts.getOrNull(0)?.toIntOrNull()
                val command = parts.getOrNull(1)?.let { commandName ->
                    EvGateStatus.entries.firstOrNull { it.name == commandName }
                } ?: EvGateStatus.NONE

                // Pairs with a non-numeric code or an unknown or NONE command are dropped; a
                // repeated code keeps its last command, and any exception yields an empty map.
                code?.takeIf { command != EvGateStatus.NONE }?.let { it to command }
            }
            .toMap()
    }.getOrDefault(emptyMap())
}
