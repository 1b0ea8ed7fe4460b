/*
 * Renders one row of a lazy Bluetooth device list by index, marking the device whose address
 * equals the selected one and reporting toggles with that device.
 */
package app.settings2

import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class BluetoothDeviceItem(
    private val devices: List<BluetoothDevice>,
    private val selectedAddress: String,
    private val onSelect: (BluetoothDevice, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index past the end of devices throws IndexOutOfBoundsException.
        val device = devices[index]
        BluetoothDeviceRow(
            device,
            selectedAddress == device.address,
            { checked -> onSelect(device, checked) },
        )
    }
}
