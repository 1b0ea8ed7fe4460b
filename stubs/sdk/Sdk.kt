// Stand-in for the third-party SDK that VehicleCoroutine phase 3 starts (sdk.initializeSdk): the SDK and
// its native parts are not on this machine, so a start always reports that it is not available.
@file:JvmName("Sdk")

package sdk

import android.content.Context

/** The SDK's start-result callback. */
interface SdkCallback {
    fun onResult(code: Int)
}

/** Result code of a start when the SDK is missing. */
const val SDK_NOT_AVAILABLE = -1

/** Starts the SDK; returns 0 when the start is under way, else an error code (here: never available). */
fun initializeSdk(context: Context, callback: SdkCallback): Int = SDK_NOT_AVAILABLE
