/*
 * Sets the sign of CA_ROTOR<n>_KM and keeps its magnitude. An absent entry counts as 0.05, so
 * rotor 2 with increase false writes -0.05.
 */
package app.vehicle2

import kotlin.math.abs

class CaRotorKmSetter(
    private val rotorIndex: Int,
    private val paramStore: MainViewModel,
    private val increase: Boolean,
) {
    suspend fun run() {
        val paramName = "CA_ROTOR${rotorIndex}_KM"
        val current = paramStore.rotorParams[paramName] ?: 0.05f
        val newValue = abs(current) * (if (increase) 1.0f else -1.0f)

        val ok = paramStore.setParameterChecked(paramName, newValue, 9, newValue)
        // On a failed write the cached value and geometry stay unchanged.
        if (!ok) return
        paramStore.rotorParams[paramName] = newValue
        paramStore.updateRotorGeometry()
    }
}
