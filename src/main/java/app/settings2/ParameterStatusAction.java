/*
 * Callback that calls `ParameterScreenKt.metadataStatus` again with the captured status, result
 * callback and metadata plus the composer it receives. Both branches of the mode switch make the
 * same call with the flag value from `w0.j_2.volatile_(385)`, so the mode does not change what
 * happens.
 */
package app.settings2;

import com.seldetec.drtview.data.parameter.ParameterMetadataStatus;

public final class ParameterStatusAction implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final ParameterMetadataStatus status;
    public final db.l_2 onResult;
    public final k1.k_2 metadata;

    /**
     * The fourth `int` argument is not stored; `mode` comes from the fifth.
     */
    public ParameterStatusAction(ParameterMetadataStatus status, db.l_2 function0, k1.k_2 function3, int i, int mode) {
        this.mode = mode;
        this.status = status;
        this.onResult = function0;
        this.metadata = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        switch (mode) {
            case 0:
                int changed0 = w0.j_2.volatile_(385);
                ParameterScreenKt.metadataStatus(this.status, this.onResult, this.metadata, composer, changed0);
                return pa.r_2.for_;
            default:
                int changed1 = w0.j_2.volatile_(385);
                ParameterScreenKt.metadataStatus(this.status, this.onResult, this.metadata, composer, changed1);
                return pa.r_2.for_;
        }
    }
}
