/*
 * Tracks which network TlogUploader may use: a network with validated internet access becomes
 * current and triggers a rescan of telemetry files, and losing that network clears the reference.
 */
package app.telemetry2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.launch

class NetworkRecoveryCallback : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, nc: NetworkCapabilities) {
        val ok = nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        if (ok) {
            // Only a change of network resets rejected and rescans, so repeated callbacks for the
            // same network do nothing.
            if (TlogUploader.network != network) {
                TlogUploader.network = network
                TlogUploader.rejected = false
                AppLogger.log("INFO", "네트워크 연결 — tlog 재전송 시도")
                TlogUploader.scope.launch { TlogUploader.scanTelemetryFiles(null) }
            }
        } else if (TlogUploader.network == network) {
            TlogUploader.network = null
        }
    }

    override fun onLost(network: Network) {
        if (TlogUploader.network == network) TlogUploader.network = null
    }
}
