package com.seldetec.drtview.mavlink.transport

import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Bluetooth serial link (job 4): the app's BluetoothTransport opens an RFCOMM socket to the configured address
 * through Robolectric's Bluetooth shadows, writes a MAVLink frame to it and reads the bytes the radio sends back.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothTransportTest {
    @Test
    fun frameGoesOutOverRfcommAndBytesComeIn() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        exchangesFrames(BluetoothTransport(context, ConnectionConfig(type = "BLUETOOTH", btAddress = "00:11:22:33:44:55")),
            { shadowOf(socket(it)).outputStreamSink }, { t, frame -> shadowOf(socket(t)).inputStreamFeeder.apply { write(frame); flush() } })
    }

    private fun socket(transport: BluetoothTransport) = BluetoothTransport::class.java.getDeclaredField("bluetoothSocket")
        .apply { isAccessible = true }.get(transport) as BluetoothSocket
}
