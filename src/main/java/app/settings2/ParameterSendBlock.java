/*
 * Wraps one parameter row as a two-argument callable. invoke casts arg1 to w0.i_2 and passes it,
 * together with the stored parameter, timestamp, retry and force flags and both callbacks, to
 * ParameterScreenKt.parameterRow, then returns pa.r_2.for_.
 */
package app.settings2;

import com.seldetec.drtview.mavlink.MavParameter;

public final class ParameterSendBlock 
implements app.coroutines.flow.BinaryFunction 
{
    public final MavParameter parameter;
    public final long timestamp;
    public final boolean retry;
    public final boolean force;
    public final db.l_2 onSuccess;
    public final db.l_2 onFailure;

    public ParameterSendBlock(MavParameter parameter, long timestamp, boolean retry, boolean force,
            db.l_2 onSuccess, db.l_2 onFailure, int flags) {
        this.parameter = parameter;
        this.timestamp = timestamp;
        this.retry = retry;
        this.force = force;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(final Object arg1, final Object arg2) {
        final w0.i_2 step = (w0.i_2)arg1;
        // The int passed on is w0.j_2.volatile_(1), the same value that ServoRevWarning passes to
        // servoReverseRow.
        final int updated = w0.j_2.volatile_(1);
        ParameterScreenKt.parameterRow(
                parameter,
                timestamp,
                retry,
                force,
                onSuccess,
                onFailure,
                step,
                updated);
        return pa.r_2.for_;
    }
}
