/*
 * Coroutine body that performs one of three small state updates chosen by mode, each acting only
 * when enabled is false. create builds a fresh instance with the same enabled flag, state and mode
 * around the given continuation. invoke creates such an instance and runs its invokeSuspend at
 * once with the unit value, so it returns unit without suspending. The body first passes its
 * incoming result to pa.l_2.else_ and only then writes to the state holder.
 */
package app.map;

import app.hud.TrackMode;
import kotlinx.coroutines.CoroutineScope;

public final class StateUpdateContinuation extends wa.a_2 implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final boolean enabled;
    public final w0.v0_2 state;

    public StateUpdateContinuation(boolean enabled, w0.v0_2 state, kotlin.coroutines.Continuation cont, int mode) {
        super(2, cont);
        this.mode = mode;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation cont) {
        // The three branches differ only in the mode they pass, so a copy always keeps this
        // instance's mode.
        switch (this.mode) {
            case 0:
                return new StateUpdateContinuation(this.enabled, this.state, cont, 0);
            case 1:
                return new StateUpdateContinuation(this.enabled, this.state, cont, 1);
            default:
                return new StateUpdateContinuation(this.enabled, this.state, cont, 2);
        }
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        switch (this.mode) {
            case 0: {
                // The scope argument is only cast, and the new instance keeps no reference to it.
                StateUpdateContinuation continuation = (StateUpdateContinuation) this.create((CoroutineScope) value, (kotlin.coroutines.Continuation) cont);
                Object unit = pa.r_2.for_;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                StateUpdateContinuation continuation = (StateUpdateContinuation) this.create((CoroutineScope) value, (kotlin.coroutines.Continuation) cont);
                Object unit = pa.r_2.for_;
                continuation.invokeSuspend(unit);
                return unit;
            }
            default: {
                StateUpdateContinuation continuation = (StateUpdateContinuation) this.create((CoroutineScope) value, (kotlin.coroutines.Continuation) cont);
                Object unit = pa.r_2.for_;
                continuation.invokeSuspend(unit);
                return unit;
            }
        }
    }

    // Mode 0 resets the selection, mode 1 clears the track mode, mode 2 clears it only while tracking.
    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                pa.l_2.else_(result);
                if (!this.enabled) {
                    // With enabled false the state becomes the string "select"; with enabled true
                    // the state is left unchanged.
                    this.state.setValue("select");
                }
                return pa.r_2.for_;
            case 1:
                pa.l_2.else_(result);
                if (!this.enabled) {
                    this.state.setValue(TrackMode.NONE);
                }
                return pa.r_2.for_;
            default:
                pa.l_2.else_(result);
                // The comparison is by identity, so only the TRACK constant triggers the reset,
                // and any other mode is left unchanged.
                if (!this.enabled && this.state.getValue() == TrackMode.TRACK) {
                    this.state.setValue(TrackMode.NONE);
                }
                return pa.r_2.for_;
        }
    }
}
