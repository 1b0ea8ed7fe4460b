/*
 * Pairs each altitude mode with its MAVLink frame number and display label, and decodes a received
 * frame number back into a mode.
 */
package com.seldetec.drtview.mavlink.mission

/** 고도 모드. [frameValue] 는 MAVLink 프레임 값. */
enum class AltitudeMode(val frameValue: Short, val label: String) {
    RELATIVE(frameValue = 6, label = "상대고도"),
    ABSOLUTE(frameValue = 5, label = "절대고도(MSL)"),
    TERRAIN(frameValue = 10, label = "지형고도");

    companion object {
        /**
         * Any unmatched frame falls back to RELATIVE instead of failing; for example, fromFrame(3)
         * returns RELATIVE.
         */
        fun fromFrame(frame: Short): AltitudeMode =
            entries.firstOrNull { it.frameValue == frame } ?: RELATIVE
    }
}
