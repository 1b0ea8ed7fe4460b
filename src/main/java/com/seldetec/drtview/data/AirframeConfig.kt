/*
 * Describes multirotor frame layouts as ordered motor lists with body-frame positions and spin
 * directions, and picks one for a given vehicle. Built-in presets are shared values in the
 * companion object. fromAutostart and fromMavType map integer codes to one of those presets, or to
 * null. fromRotorGeometry builds a custom frame instead and names each motor through
 * positionLabel. translateMotorLabel can localize any of these English labels afterwards.
 */
package com.seldetec.drtview.data

/**
 * Represents the drone's airframe — defines how many motors, their positions,
 * and spin directions.
 */
data class AirframeConfig(
    val name: String,
    val motorCount: Int,
    val servoCount: Int = 0,
    val motors: List<MotorConfig>,
    val servos: List<ServoConfig> = emptyList()
) {
    /**
     * Presets are created once, so every lookup returns the same instance. Coordinates use x
     * positive to the right and y negative toward the front, matching positionLabel.
     * translateMotorLabel replaces each run of letters on its own, so separators survive:
     * "Front-Right Top" with "ko" becomes "앞-오른쪽 상단". An unknown language code leaves the label in
     * English.
     */
    companion object {

        // ── Motor position labels per language ──
        // English key → localized term per language code
        private val POSITION_WORDS: Map<String, Map<String, String>> = mapOf(
            "Front"  to mapOf("ko" to "앞",   "en" to "Front",  "ja" to "前"),
            "Rear"   to mapOf("ko" to "뒤",   "en" to "Rear",   "ja" to "後"),
            "Left"   to mapOf("ko" to "왼쪽",  "en" to "Left",   "ja" to "左"),
            "Right"  to mapOf("ko" to "오른쪽", "en" to "Right",  "ja" to "右"),
            "Top"    to mapOf("ko" to "상단",  "en" to "Top",    "ja" to "上"),
            "Bottom" to mapOf("ko" to "하단",  "en" to "Bottom", "ja" to "下"),
            "Center" to mapOf("ko" to "중앙",  "en" to "Center", "ja" to "中央"),
        )

        /**
         * Translate every English position word in a motor label into the given language.
         * Words without a translation are left as they are.
         */
        fun translateMotorLabel(label: String, language: String): String =
            Regex("[A-Za-z]+").replace(label) { match ->
                POSITION_WORDS[match.value]?.get(language) ?: match.value
            }

        // ── Built-in frame configurations ──

        val QuadX = AirframeConfig(
            name = "Quad X", motorCount = 4,
            motors = listOf(
                MotorConfig(0, "Front-Right", 1, 101, 0.7f, -0.7f, SpinDirection.CW),
                MotorConfig(1, "Rear-Left", 2, 102, -0.7f, 0.7f, SpinDirection.CW),
                MotorConfig(2, "Front-Left", 3, 103, -0.7f, -0.7f, SpinDirection.CCW),
                MotorConfig(3, "Rear-Right", 4, 104, 0.7f, 0.7f, SpinDirection.CCW),
            )
        )

        /**
         * Motors sit on the unit circle at 60 degree steps, starting 30 degrees right of front;
         * 0.5 and -0.866 are sin 30 and -cos 30. Spin alternates around the ring.
         */
        val HexacopterX = AirframeConfig(
            name = "Hexacopter X", motorCount = 6,
            motors = listOf(
                MotorConfig(0, "Front-Right", 1, 101, 0.5f, -0.866f, SpinDirection.CW),
                MotorConfig(1, "Right", 2, 102, 1.0f, 0.0f, SpinDirection.CCW),
                MotorConfig(2, "Rear-Right", 3, 103, 0.5f, 0.866f, SpinDirection.CW),
                MotorConfig(3, "Rear-Left", 4, 104, -0.5f, 0.866f, SpinDirection.CCW),
                MotorConfig(4, "Left", 5, 105, -1.0f, 0.0f, SpinDirection.CW),
                MotorConfig(5, "Front-Left", 6, 106, -0.5f, -0.866f, SpinDirection.CCW),
            )
        )

        /**
         * Same ring as HexacopterX, rotated 30 degrees so motor 0 points straight forward at (0,
         * -1). Spin again alternates around the ring.
         */
        val HexacopterPlus = AirframeConfig(
            name = "Hexacopter +", motorCount = 6,
            motors = listOf(
                MotorConfig(0, "Front", 1, 101, 0.0f, -1.0f, SpinDirection.CW),
                MotorConfig(1, "Front-Right", 2, 102, 0.866f, -0.5f, SpinDirection.CCW),
                MotorConfig(2, "Rear-Right", 3, 103, 0.866f, 0.5f, SpinDirection.CW),
                MotorConfig(3, "Rear", 4, 104, 0.0f, 1.0f, SpinDirection.CCW),
                MotorConfig(4, "Rear-Left", 5, 105, -0.866f, 0.5f, SpinDirection.CW),
                MotorConfig(5, "Front-Left", 6, 106, -0.866f, -0.5f, SpinDirection.CCW),
            )
        )

        /**
         * Arms lie on the axes at unit distance. Front and rear spin CW, and the two sides spin
         * CCW.
         */
        val QuadPlus = AirframeConfig(
            name = "Quad +", motorCount = 4,
            motors = listOf(
                MotorConfig(0, "Front", 1, 101, 0f, -1f, SpinDirection.CW),
                MotorConfig(1, "Right", 2, 102, 1f, 0f, SpinDirection.CCW),
                MotorConfig(2, "Rear", 3, 103, 0f, 1f, SpinDirection.CW),
                MotorConfig(3, "Left", 4, 104, -1f, 0f, SpinDirection.CCW),
            )
        )

        /**
         * Same order and spin as QuadX, but motors sit at half width and full length, so the
         * layout is twice as long as it is wide.
         */
        val QuadH = AirframeConfig(
            name = "Quad H", motorCount = 4,
            motors = listOf(
                MotorConfig(0, "Front-Right", 1, 101, 0.5f, -1f, SpinDirection.CW),
                MotorConfig(1, "Rear-Left", 2, 102, -0.5f, 1f, SpinDirection.CW),
                MotorConfig(2, "Front-Left", 3, 103, -0.5f, -1f, SpinDirection.CCW),
                MotorConfig(3, "Rear-Right", 4, 104, 0.5f, 1f, SpinDirection.CCW),
            )
        )

        /**
         * Eight motors sit at 45 degree steps offset 22.5 degrees from the axes; 0.383 and 0.924
         * are sin and cos of 22.5. Spin alternates, and each label names the nearer axis first.
         */
        val OctocopterX = AirframeConfig(
            name = "Octocopter X", motorCount = 8,
            motors = listOf(
                MotorConfig(0, "Front-Right", 1, 101, 0.383f, -0.924f, SpinDirection.CW),
                MotorConfig(1, "Right-Front", 2, 102, 0.924f, -0.383f, SpinDirection.CCW),
                MotorConfig(2, "Right-Rear", 3, 103, 0.924f, 0.383f, SpinDirection.CW),
                MotorConfig(3, "Rear-Right", 4, 104, 0.383f, 0.924f, SpinDirection.CCW),
                MotorConfig(4, "Rear-Left", 5, 105, -0.383f, 0.924f, SpinDirection.CW),
                MotorConfig(5, "Left-Rear", 6, 106, -0.924f, 0.383f, SpinDirection.CCW),
                MotorConfig(6, "Left-Front", 7, 107, -0.924f, -0.383f, SpinDirection.CW),
                MotorConfig(7, "Front-Left", 8, 108, -0.383f, -0.924f, SpinDirection.CCW),
            )
        )

        /**
         * The octo ring is rotated so motors land on the axes and diagonals, with 0.707
         * approximating the diagonal component.
         */
        val OctocopterPlus = AirframeConfig(
            name = "Octocopter +", motorCount = 8,
            motors = listOf(
                MotorConfig(0, "Front", 1, 101, 0f, -1f, SpinDirection.CW),
                MotorConfig(1, "Front-Right", 2, 102, 0.707f, -0.707f, SpinDirection.CCW),
                MotorConfig(2, "Right", 3, 103, 1f, 0f, SpinDirection.CW),
                MotorConfig(3, "Rear-Right", 4, 104, 0.707f, 0.707f, SpinDirection.CCW),
                MotorConfig(4, "Rear", 5, 105, 0f, 1f, SpinDirection.CW),
                MotorConfig(5, "Rear-Left", 6, 106, -0.707f, 0.707f, SpinDirection.CCW),
                MotorConfig(6, "Left", 7, 107, -1f, 0f, SpinDirection.CW),
                MotorConfig(7, "Front-Left", 8, 108, -0.707f, -0.707f, SpinDirection.CCW),
            )
        )

        /**
         * Each upper and lower motor pair shares the same coordinates, so only the label suffix
         * and the spin tell them apart.
         */
        val Y6A = AirframeConfig(
            name = "Y6A", motorCount = 6,
            motors = listOf(
                // Y6 is two stacked Y arms: the top trio spins CW, the bottom trio CCW.
                MotorConfig(0, "Front-Right Top", 1, 101, 0.5f, -0.866f, SpinDirection.CW),
                MotorConfig(1, "Front-Left Top", 2, 102, -0.5f, -0.866f, SpinDirection.CW),
                MotorConfig(2, "Rear Top", 3, 103, 0f, 1f, SpinDirection.CW),
                MotorConfig(3, "Front-Right Bottom", 4, 104, 0.5f, -0.866f, SpinDirection.CCW),
                MotorConfig(4, "Front-Left Bottom", 5, 105, -0.5f, -0.866f, SpinDirection.CCW),
                MotorConfig(5, "Rear Bottom", 6, 106, 0f, 1f, SpinDirection.CCW),
            )
        )

        /**
         * Detect airframe from AUTOSTART parameter value.
         */
        fun fromAutostart(autostartValue: Int): AirframeConfig? = when (autostartValue) {
            // Only these eight codes are recognized; any other value falls through to null.
            4001 -> QuadX           // Quad X
            4002 -> QuadPlus        // Quad +
            4050 -> QuadH           // Quad H
            6001 -> HexacopterX     // Hexa X
            6002 -> HexacopterPlus  // Hexa +
            6003 -> Y6A             // Y6A
            8001 -> OctocopterX     // Octa X
            8002 -> OctocopterPlus  // Octa +
            else -> null
        }

        /**
         * Build a custom airframe config from rotor geometry.
         * Returns null when no rotors are given.
         */
        fun fromRotorGeometry(
            rotorGeometry: List<RotorGeometry>,
        ): AirframeConfig? {
            // An empty list yields null rather than a zero-motor frame.
            if (rotorGeometry.isEmpty()) return null
            // The rotor's py becomes x and its negated px becomes y. A rotor with px 0.5 and py
            // 0.5 therefore lands at (0.5, -0.5) and is labelled Front-Right.
            val motors = rotorGeometry.map { gp ->
                val label = positionLabel(gp.py, -gp.px)
                // Follows the preset numbering: index 0 gives 1 and 101, and index 5 gives 6 and
                // 106.
                val channel = 100 + gp.index + 1
                MotorConfig(gp.index, label, gp.index + 1, channel,
                    gp.py, -gp.px,
                    if (gp.isCCW) SpinDirection.CCW else SpinDirection.CW)
            }
            // Servo fields keep their defaults of zero and empty. The name carries the count, so
            // three rotors give "Custom (3 motors)".
            return AirframeConfig(
                name = "Custom (${rotorGeometry.size} motors)",
                motorCount = rotorGeometry.size,
                motors = motors,
            )
        }

        /**
         * Generate a position label from body-frame coordinates.
         * x>0 = right, y<0 = front.
         */
        private fun positionLabel(x: Float, y: Float): String {
            // A dead zone of 0.1 on each axis treats near-zero components as centred, so (0.05,
            // -0.5) reads only Front.
            val isFront = y < -0.1f
            val isRear = y > 0.1f
            val isRight = x > 0.1f
            val isLeft = x < -0.1f
            return buildString {
                if (isFront) append("Front")
                if (isRear) append("Rear")
                // With no front or rear word, the side word stands alone, as "Right"; otherwise it
                // is hyphenated, as "Front-Right". Front and rear can never both be set, because
                // their thresholds do not overlap.
                if (!isFront && !isRear) { if (isRight) append("Right"); if (isLeft) append("Left") }
                else { if (isRight) append("-Right"); if (isLeft) append("-Left") }
                // Only a point within 0.1 of both axes reaches here with an empty buffer, so (0,
                // 0) gives "Center".
                if (isEmpty()) append("Center")
            }
        }

        /**
         * Detect airframe from MAV_TYPE heartbeat value.
         */
        fun fromMavType(mavType: Int): AirframeConfig? = when (mavType) {
            // Only these three MAV_TYPE values are recognized, and each maps to the X variant. A
            // Plus or H frame identified only by this value is therefore shown as X, and any other
            // type returns null.
            2 -> QuadX        // MAV_TYPE_QUADROTOR
            13 -> HexacopterX // MAV_TYPE_HEXAROTOR
            14 -> OctocopterX // MAV_TYPE_OCTOROTOR
            else -> null      // Unknown
        }
    }
}
