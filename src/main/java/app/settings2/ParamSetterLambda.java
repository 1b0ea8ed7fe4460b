/*
 * Calls ServoScreenKt.editableParam again with the captured controller and parameter string, using
 * the composer it receives as p0; p1 is ignored. Both switch branches make the same call, so
 * $action does not affect the result.
 */
package app.settings2;

import app.playback.PlaybackController;

public final class ParamSetterLambda implements app.coroutines.flow.BinaryFunction {
    public final int $action;
    public final PlaybackController $log;
    public final String $params;
    public final int $parts;

    public ParamSetterLambda(PlaybackController log, String params, int parts, int action) {
        this.$action = action;
        this.$log = log;
        this.$params = params;
        this.$parts = parts;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int action = $action;
        w0.i_2 composer = (w0.i_2) p0;

        switch (action) {
            case 0:
                // ORs 1 into $parts before w0.j_2.volatile_ turns the bits into the flag word.
                ServoScreenKt.editableParam(this.$log, this.$params, composer, w0.j_2.volatile_(this.$parts | 1));
                break;
            default:
                ServoScreenKt.editableParam(this.$log, this.$params, composer, w0.j_2.volatile_(this.$parts | 1));
                break;
        }
        Object result = pa.r_2.for_;
        return result;
    }
}
