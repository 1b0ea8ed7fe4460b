/*
 * Renders a motor card. The eight values captured at construction go unchanged to
 * ActuatorScreensKt.motorCard, together with the composer passed into invoke, and the shared
 * pa.r_2.for_ value is returned.
 */
package app.settings2;

import app.vehicle2.MainViewModel;
import com.seldetec.drtview.data.AirframeConfig;

public final class ConfirmActionBlock implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final AirframeConfig config;
    public final boolean flag;
    public final MainViewModel target;
    public final int count;
    public final db.d_2 action;
    public final boolean visible;
    public final int level;

    public ConfirmActionBlock(AirframeConfig config, boolean flag, MainViewModel target, int count, db.d_2 action, boolean visible, int level, int mode) {
        this.mode = mode;
        this.config = config;
        this.flag = flag;
        this.target = target;
        this.count = count;
        this.action = action;
        this.visible = visible;
        this.level = level;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches make the same call, so mode does not change the output. The changed
        // argument is only unboxed, so a non-Integer value throws ClassCastException.
        switch (this.mode) {
            case 0:
                ((Integer) changed).intValue();
                // The low bit is forced on before w0.j_2.volatile_ is called: a level of 6 becomes
                // 7, while 7 stays 7.
                ActuatorScreensKt.motorCard(this.config, this.flag, this.target, this.count, this.action, this.visible, (w0.i_2) composer, w0.j_2.volatile_(this.level | 1));
                return pa.r_2.for_;
            default:
                ((Integer) changed).intValue();
                ActuatorScreensKt.motorCard(this.config, this.flag, this.target, this.count, this.action, this.visible, (w0.i_2) composer, w0.j_2.volatile_(this.level | 1));
                return pa.r_2.for_;
        }
    }
}
