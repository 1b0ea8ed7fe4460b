/*
 * Writes one parameter diff through the view model and returns its name with the written value, or
 * null on failure. It derives a transport value and a local value from fileValue, then bumps the
 * shared counter to update uploadProgress.
 */
package app.vehicle2

import com.seldetec.drtview.data.parameter.ParameterDiffItem
import com.seldetec.drtview.mavlink.MavParamType
import com.seldetec.drtview.mavlink.MavlinkParamConverter
import com.seldetec.drtview.mavlink.VehicleSessionToken
import java.util.concurrent.atomic.AtomicInteger

class ParamWriteJob(
    private val diffItem: ParameterDiffItem,
    private val viewModel: MainViewModel,
    private val sessionToken: VehicleSessionToken,
    private val completedCount: AtomicInteger,
    private val totalCount: Int,
) {
    suspend fun run(): Pair<String, Float?> {
        val isInt = MavlinkParamConverter.INSTANCE.isIntegerType(diffItem.type)
        // Integer types are packed into the float transport form, and floats are sent as parsed.
        val transportValue: Float = if (isInt) {
            MavParamType.INSTANCE.packIntegerIntoFloat(diffItem.fileValue.toLong(), diffItem.type)
        } else {
            diffItem.fileValue.toFloat()
        }
        // The local value is the plain numeric conversion, so an integer 3 gives 3.0f whatever the
        // packing.
        val actualValue = if (isInt) {
            diffItem.fileValue.toLong().toFloat()
        } else {
            diffItem.fileValue.toFloat()
        }

        val success = viewModel.setParameterInternal(
            paramName = diffItem.name,
            value = transportValue,
            paramType = diffItem.type,
            immediateLocalValue = actualValue,
            assumeSupported = true,
            sessionToken = sessionToken,
            paramComponentId = diffItem.componentId,
            allowBackgroundPriority = false
        )
        // Progress counts finished writes, successful or not: the 3rd of 4 to complete sets 0.75.
        viewModel.uploadProgress.value = completedCount.incrementAndGet().toFloat() / totalCount
        return Pair(diffItem.name, if (success) actualValue else null)
    }
}
