package app.settings2

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.theme.AppColors
import app.theme.AppTypography

/** One paired device of the Bluetooth link list: its name (or address) and address, checked when it is the chosen one. */
@SuppressLint("MissingPermission")
@Composable
fun BluetoothDeviceRow(device: BluetoothDevice, selected: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = selected, onCheckedChange = onCheckedChange)
        Column {
            Text(text = device.name ?: device.address, color = AppColors.TextPrimary, style = AppTypography.Body)
            Text(text = device.address, color = AppColors.TextSecondary, style = AppTypography.Caption)
        }
    }
}
