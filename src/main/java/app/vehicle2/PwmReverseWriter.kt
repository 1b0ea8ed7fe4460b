/*
 * Sets or clears one bit of the PWM_<baseName>_REV reverse mask and writes the whole mask back.
 */
package app.vehicle2

import app.text2.Helpers

class PwmReverseWriter(
    private val baseName: String,
    private val client: MainViewModel,
    private val enable: Boolean,
    private val bit: Int,
) {

    suspend fun write() {
        val paramName = Helpers.concatTriple("PWM_", baseName, "_REV")
        // A parameter not yet cached is treated as 0.
        val currentValue = (client.mainOutputParams[paramName] ?: 0f).toInt()
        // Bits are 1-based: bit 3 gives mask 4, so enabling on 1 yields 5 and disabling on 5
        // yields 1.
        val mask = 1 shl (bit - 1)
        val newValue = if (enable) currentValue or mask
                       else currentValue and mask.inv()

        // INT32 parameter (type 6): the integer's raw bits are carried in the float field
        val success = client.setParameterInternal(
            paramName, Float.fromBits(newValue), 6, newValue.toFloat()
        )
        if (!success) return
        // The local cache changes only after a successful write, so it never holds a value the
        // vehicle rejected.
        client.mainOutputParams[paramName] = newValue.toFloat()
        client.publishParamsToStores()
    }
}
