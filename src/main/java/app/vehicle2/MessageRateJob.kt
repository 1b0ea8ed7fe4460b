/*
 * Sets one message's rate through the MAVLink manager and hands the returned result, unchecked, to
 * the callback.
 */
package app.vehicle2

class MessageRateJob(
    private val callback: (Any?) -> Unit,
    private val viewModel: MainViewModel,
    private val messageId: Int,
    private val rateHz: Int,
    private val timeoutMs: Int,
) {

    suspend fun run() {
        val result = viewModel.mavlinkManager.setMessageRate(messageId, rateHz, timeoutMs)
        callback(result)
    }


}
