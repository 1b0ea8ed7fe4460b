/*
 * Writes one named parameter through the suspend function held in writerFunction and records the
 * outcome in EditStore under paramName. A write that returns false or throws is recorded as false.
 */
package app.settings2

import app.rc.EditStore

import java.util.concurrent.CancellationException

class ParamWriteCoroutine(
    private val type: Int,
    private val value: Float,
    private val store: EditStore,
    private val paramName: String,
    private val writerFunction: w0.v0_2<*>,
) {
    suspend fun run() {
        try {
            // Type 6 carries the float's raw bits as the numeric value.
            val writeValue = if (type == 6) Float.fromBits(value.toInt()) else value
            @Suppress("UNCHECKED_CAST")
            val writer = writerFunction.value as suspend (String, Float, Int) -> Boolean
            val success = writer(paramName, writeValue, type)
            store.setEdit(paramName, success)
        } catch (cancellation: CancellationException) {
            store.setEdit(paramName, false)
            throw cancellation
        } catch (ex: Exception) {
            store.setEdit(paramName, false)
        }
    }
}
