/*
 * Writes one of five PWM output parameters named "PWM_" + paramName + suffix + index as an INT32.
 * For example, "X", "_MIN" and 3 give "PWM_X_MIN3". The stored parameters are republished only
 * when the write succeeds.
 */
package app.vehicle2

class PwmParamWriter(
    private val paramName: String,
    private val index: Int,
    private val value: Int,
    private val client: MainViewModel,
) {

    suspend fun writeDis() = writeSuffixed("_DIS")

    suspend fun writeFail() = writeSuffixed("_FAIL")

    suspend fun writeFunc() = writeSuffixed("_FUNC")

    suspend fun writeMax() = writeSuffixed("_MAX")

    suspend fun writeMin() = writeSuffixed("_MIN")

    private suspend fun writeSuffixed(suffix: String) {
        val fullName = "PWM_$paramName$suffix$index"
        // INT32 parameter (type 6): the integer's raw bits are carried in the float field
        val success = client.setParameterInternal(
            fullName, Float.fromBits(value), 6, value.toFloat()
        )
        if (success) client.publishParamsToStores()
    }
}
