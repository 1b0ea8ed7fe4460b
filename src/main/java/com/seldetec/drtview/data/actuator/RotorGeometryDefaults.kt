package com.seldetec.drtview.data.actuator

import com.seldetec.drtview.mavlink.MavParameter

/*
 * Default rotor geometry written for each rotor as CA_ROTOR<n>_<suffix>:
 * position (PX, PY, PZ = 0), axis pointing down (AZ = -1), thrust
 * coefficient CT = 1 and moment ratio KM = 0.05.
 */

/** (suffix, value) — full names are CA_ROTOR<n>_<suffix>, all Float params. */
val ROTOR_GEOMETRY_DEFAULTS: List<Pair<String, Float>> = listOf(
    "PX" to 0f,
    "PY" to 0f,
    "PZ" to 0f,
    "AX" to 0f,
    "AY" to 0f,
    "AZ" to -1f,
    "CT" to 1f,
    "KM" to 0.05f,
)

/**
 * Every [ROTOR_GEOMETRY_DEFAULTS] entry for rotor [index] as concrete
 * (name, value) pairs, in suffix order.
 */
fun rotorGeometryDefaultParams(index: Int): List<Pair<String, Float>> =
    ROTOR_GEOMETRY_DEFAULTS.map { (suffix, value) -> "CA_ROTOR${index}_$suffix" to value }

/** Write every default for rotors [[firstRotor], [rotorCount]) through
 *  [setParam], one call per parameter. Returns how many params were written
 *  before [setParam] reported failure, or [rotorGeometryDefaultCount] when the
 *  pass completed. */
suspend fun applyRotorGeometryDefaults(
    firstRotor: Int,
    rotorCount: Int,
    setParam: suspend (name: String, value: Float) -> Boolean,
): Int {
    var written = 0
    // rotorCount is an exclusive end index, not a count: firstRotor 2, rotorCount 4 writes rotors
    // 2 and 3, which is 16 params. An empty or inverted range writes nothing and returns 0.
    for (index in firstRotor until rotorCount) {
        for ((name, value) in rotorGeometryDefaultParams(index)) {
            // Stops at the first failed write without undoing earlier ones. The failed param is
            // not counted, so the result is its index in rotorGeometryDefaultNames.
            if (!setParam(name, value)) return written
            written++
        }
    }
    // Reached only when every call succeeded, so this equals rotorGeometryDefaultCount for the
    // same range.
    return written
}

/** Number of [setParam] calls [applyRotorGeometryDefaults] performs for
 *  [[firstRotor], [rotorCount]); 0 for an empty or inverted range. */
fun rotorGeometryDefaultCount(firstRotor: Int, rotorCount: Int): Int =
    (rotorCount - firstRotor).coerceAtLeast(0) * ROTOR_GEOMETRY_DEFAULTS.size

/** The CA_ROTOR names [applyRotorGeometryDefaults] writes for
 *  [[firstRotor], [rotorCount]), in write order. */
fun rotorGeometryDefaultNames(firstRotor: Int, rotorCount: Int): List<String> =
    (firstRotor until rotorCount).flatMap { index -> rotorGeometryDefaultParams(index).map { it.first } }

/** Pull a board's CA_ROTOR geometry parameters out of [all] (case-insensitive
 *  prefix), as a name→value map. */
fun rotorGeometryParamsOf(all: Map<String, MavParameter>): Map<String, Float> =
    all.filterKeys { it.startsWith("CA_ROTOR", ignoreCase = true) }
        .mapValues { it.value.value }
