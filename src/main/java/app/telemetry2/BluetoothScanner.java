/*
 * Runs Bluetooth device discovery for a 15-second window and exposes two read-only StateFlows: a
 * result list that starts empty and a scanning flag. startScan clears old results, registers
 * BluetoothScanReceiver for found, started and finished broadcasts, starts discovery and posts
 * stopTask on the main-looper handler after scanDurationMs. stopScan removes that timeout, cancels
 * discovery, unregisters the receiver and clears the flag. The receiver is built with this
 * scanner, so it can reach the mutable flows. startScan returns early while the flag is true, and
 * it only ever sets the flag to false itself.
 */
package app.telemetry2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.playback.BluetoothScanReceiver;
import app.telemetry.CancelRunnable;
import androidx.core.content.ContextCompat;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BluetoothScanner {
    public final BluetoothAdapter adapter;
    public final Context context;
    public final MutableStateFlow mutableScanState;
    public final MutableStateFlow mutableScanning;
    public final BluetoothScanReceiver receiver;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * CancelRunnable with mode 5 bound to this scanner; it is the timeout posted once discovery
     * starts, and it is removed before each repost so only one is pending.
     */
    public final CancelRunnable stopTask = new CancelRunnable(5, this);
    public final long scanDurationMs = 15000;
    public final StateFlow scanState;
    public final StateFlow scanning;

    public BluetoothScanner(Context context) {
        this.context = context;
        Object systemService = context.getSystemService("bluetooth");
        // A missing service or a result of another type leaves adapter null, which turns startScan
        // into a no-op.
        BluetoothManager bluetoothManager = systemService instanceof BluetoothManager ? (BluetoothManager) systemService : null;
        this.adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        MutableStateFlow scanStateFlow = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.mutableScanState = scanStateFlow;
        this.scanState = FlowKt.asStateFlow(scanStateFlow);
        MutableStateFlow scanningFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.mutableScanning = scanningFlow;
        this.scanning = FlowKt.asStateFlow(scanningFlow);
        // Created after both flows are assigned, so they already exist when this scanner is passed
        // to the receiver.
        this.receiver = new BluetoothScanReceiver(this);
    }

    public final void startScan() {
        BluetoothScanReceiver receiver = this.receiver;
        Context context = this.context;
        CancelRunnable stopTask = this.stopTask;
        Handler handler = this.handler;
        MutableStateFlow mutableStateFlow = this.mutableScanning;
        BluetoothAdapter bluetoothAdapter = this.adapter;
        if (bluetoothAdapter == null) {
            return;
        }
        boolean registered = false;
        try {
            // Does nothing when Bluetooth is off or a scan is already flagged as running.
            if (!bluetoothAdapter.isEnabled() || ((Boolean) mutableStateFlow.getValue()).booleanValue()) {
                return;
            }
            // Drops any timeout still pending from an earlier scan.
            handler.removeCallbacks(stopTask);

            // 기존 리스너 정리를 위해 명시적으로 해제 시도 (에러가 나도 무시)
            try {
                // Unregistering first keeps the receiver from being registered twice; when it is
                // not registered the call throws, and that is ignored.
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }

            // Each scan starts from an empty result list.
            this.mutableScanState.setValue(EmptyList.INSTANCE);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.bluetooth.device.action.FOUND");
            intentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
            intentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
            ContextCompat.registerReceiver(context, receiver, intentFilter, 2);
            // Recorded so the catch blocks unregister only a receiver that this call registered.
            registered = true;

            // startDiscovery can return false without throwing; the receiver is then removed and
            // the flag cleared instead of arming the timeout.
            if (bluetoothAdapter.startDiscovery()) {
                handler.removeCallbacks(stopTask);
                // Ends the scan 15000 ms later on the main looper unless stopScan removes the
                // timeout first.
                handler.postDelayed(stopTask, this.scanDurationMs);
            } else {
                Log.e("BluetoothScanner", "Failed to start discovery");
                unregisterReceiverQuietly();
                mutableStateFlow.setValue(Boolean.FALSE);
            }
        } catch (SecurityException e) {
            // Discovery and adapter queries throw SecurityException when Bluetooth permissions are
            // missing; the scan is abandoned and the flag cleared.
            Log.e("BluetoothScanner", "SecurityException: Missing Bluetooth permissions", e);
            if (registered) {
                unregisterReceiverQuietly();
            }
            mutableStateFlow.setValue(Boolean.FALSE);
        } catch (Exception e2) {
            Log.e("BluetoothScanner", "Error starting bluetooth scan", e2);
            if (registered) {
                unregisterReceiverQuietly();
            }
            mutableStateFlow.setValue(Boolean.FALSE);
        }
    }

    private void unregisterReceiverQuietly() {
        try {
            this.context.unregisterReceiver(this.receiver);
        } catch (Exception ignored) {
        }
    }

    public final void stopScan() {
        try {
            // Removing the timeout first keeps it from firing after a manual stop.
            this.handler.removeCallbacks(this.stopTask);
            BluetoothAdapter bluetoothAdapter = this.adapter;
            if (bluetoothAdapter != null) {
                try {
                    // cancelDiscovery is called only while discovery is running.
                    if (bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                } catch (SecurityException e) {
                    Log.e("BluetoothScanner", "SecurityException while stopping scan", e);
                }
            }
        } catch (SecurityException e) {
            Log.e("BluetoothScanner", "SecurityException while stopping scan", e);
        }

        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored, so stopScan may be called repeatedly or without a startScan.
            this.context.unregisterReceiver(this.receiver);
        } catch (IllegalArgumentException ignored) {
            // 이미 해제되었거나 등록되지 않은 경우 무시
        } catch (Exception e) {
            Log.e("BluetoothScanner", "Error unregistering receiver", e);
        }
        // Cleared after both cleanup steps, whether or not they succeeded.
        this.mutableScanning.setValue(Boolean.FALSE);
    }
}
