/*
 * Holds eighteen values and, when invoked with a composer, passes all of them unchanged to
 * DroneScreenKt.showDroneScreen, then returns pa.r_2.for_. The composer and w0.j_2.volatile_(9)
 * are passed along with them. Nothing is computed here; the class only carries the arguments until
 * that call.
 */
package app.map;

import app.vehicle2.MainViewModel;
import app.video.VideoHealth;

public final class InvocationForwarder implements app.coroutines.flow.BinaryFunction {
    public final MainViewModel owner;
    public final Object payload;
    public final x4.i0_2 source;
    public final VideoHealth sink;
    public final db.l_2 onStart;
    public final db.l_2 onSuccess;
    public final db.l_2 onError;
    public final db.l_2 onTimeout;
    public final db.l_2 onFinish;
    public final db.l_2 onCancel;
    public final long timeoutMillis;
    public final boolean force;
    public final boolean enabled;
    public final db.i_2 nextStep;
    public final db.i_2 innerStep;
    public final db.l_2 onAbort;
    public final db.d_2 onRetry;
    public final db.l_2 onDone;

    /**
     * Parameters come in the order showDroneScreen takes them, not the order the fields are
     * declared. Many share the type db.l_2, so swapping two of them still compiles but routes the
     * wrong callback.
     */
    public InvocationForwarder(
            MainViewModel owner,
            Object payload,
            x4.i0_2 source,
            VideoHealth sink,
            boolean enabled,
            db.l_2 onStart,
            db.i_2 nextStep,
            db.l_2 onCancel,
            boolean force,
            long timeoutMillis,
            db.l_2 onTimeout,
            db.l_2 onError,
            db.l_2 onSuccess,
            db.l_2 onFinish,
            db.i_2 innerStep,
            db.d_2 onRetry,
            db.l_2 onAbort,
            db.l_2 onDone,
            int v
    ) {
        this.owner = owner;
        this.payload = payload;
        this.source = source;
        this.sink = sink;
        this.enabled = enabled;
        this.onStart = onStart;
        this.nextStep = nextStep;
        this.onCancel = onCancel;
        this.force = force;
        this.timeoutMillis = timeoutMillis;
        this.onTimeout = onTimeout;
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.onFinish = onFinish;
        this.innerStep = innerStep;
        this.onRetry = onRetry;
        this.onAbort = onAbort;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // composerArg must be a w0.i_2, or the cast throws ClassCastException.
        w0.i_2 composer = (w0.i_2) composerArg;
        // The argument order must match showDroneScreen's parameter list exactly, with the
        // composer and the value from w0.j_2.volatile_(9) last.
        DroneScreenKt.showDroneScreen(owner, payload, source, sink, enabled, onStart, nextStep, onCancel, force, timeoutMillis, onTimeout, onError, onSuccess, onFinish, innerStep, onRetry, onAbort, onDone, composer, w0.j_2.volatile_(9));
        return pa.r_2.for_;
    }
}
