/*
 * Runs a coroutine body that starts or stops a BluetoothScanner scan, depending on the link
 * profile held in the captured state. create copies the scanner and state into a fresh instance.
 * invoke builds that instance and runs its invokeSuspend once, then returns pa.r_2.for_. The body
 * has no suspension point, so the scan decision is made at once on each run.
 */
package app.settings2;

import com.seldetec.drtview.mavlink.link.AndroidLinkProfiles;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.telemetry2.BluetoothScanner;

public final class RcProfileModeCoroutine extends wa.a_2 implements app.coroutines.flow.BinaryFunction {
    public final BluetoothScanner $settings;
    public final w0.v0_2 $profileState;

    public RcProfileModeCoroutine(BluetoothScanner scanner, w0.v0_2 mutableState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$settings = scanner;
        this.$profileState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        kotlin.coroutines.Continuation continuation = new RcProfileModeCoroutine($settings, $profileState, completion);
        return continuation;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        kotlin.coroutines.Continuation continuation_ = (kotlin.coroutines.Continuation) continuation;
        // The work happens on the new instance from create, not on the one invoke was called on.
        RcProfileModeCoroutine coroutine = (RcProfileModeCoroutine) create((CoroutineScope) coroutineScope, continuation_);
        Object unit = pa.r_2.for_;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.l_2.else_(result);

        // The state value is read once, when the body runs; a later profile change needs another
        // run to change the scan.
        List baudRates = ConnectionSettingsKt.baudRates;
        // Scan for devices only while the Bluetooth profile is selected
        if (this.$profileState.getValue() == AndroidLinkProfiles.ProfileType.BLUETOOTH) {
            this.$settings.startScan();
        } else {
            // Any value other than BLUETOOTH, including null, takes this branch and stops the
            // scan.
            this.$settings.stopScan();
        }
        return pa.r_2.for_;
    }
}
