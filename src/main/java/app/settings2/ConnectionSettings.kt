package app.settings2

/** The serial link's baud rate choices of the connection settings (57600 is the default link rate). */
@JvmField
val baudRates: List<Int> = listOf(9600, 19200, 38400, 57600, 115200, 230400, 460800, 921600)

/** The same list under the name the signing-key coroutine reads it by. */
object CoroutineScopeAccess {
    @JvmField
    val baudRates: List<Int> = app.settings2.baudRates
}

/** A paired Bluetooth device of the link list in the decompiled callers' form: [onSelect] gets the new checked state. */
fun DeviceItem(device: android.bluetooth.BluetoothDevice, selected: Boolean, onSelect: db.d_2, composer: w0.i_2, changed: Int) =
    BluetoothDeviceRow(device, selected) { checked -> onSelect.invoke(checked) }
