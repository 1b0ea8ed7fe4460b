/*
 * Drives BluetoothScanner through Robolectric's shadow Bluetooth adapter. Scan and connect
 * permissions are granted and the adapter is enabled before the scan starts. Then a
 * discovery-started broadcast and two identical device-found broadcasts are sent. The main looper
 * is drained so the scanner's receiver has handled them before the scanning flag and the found
 * list are read.
 */
package app.telemetry2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bluetooth link scan: a started scan lists each found device once and follows discovery start. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothScannerTest {
    @Test
    public void foundDevicesAreListedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        // The adapter comes from the system service looked up by its name string, and its shadow
        // is then enabled before the scan starts.
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService("bluetooth")).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothScanner scanner = new BluetoothScanner(app);
        scanner.startScan();

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        // The same device is broadcast twice, and the list must still hold one entry, so a repeat
        // of a listed device is not added again.
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue((Boolean) scanner.mutableScanning.getValue());
        List<?> found = (List<?>) scanner.mutableScanState.getValue();
        assertEquals(1, found.size());
        assertEquals("00:11:22:33:44:55", ((BluetoothDevice) found.get(0)).getAddress());
    }
}
