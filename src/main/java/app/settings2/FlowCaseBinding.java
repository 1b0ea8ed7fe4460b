/*
 * Turns a two-argument callback into a call to QuickSetup.drawPresets with the view model, map,
 * flag and callback captured at construction. All three branches of the mode switch make the
 * identical call, so every mode value draws the same presets.
 */
package app.settings2;

import app.vehicle2.MainViewModel;

import java.util.Map;

/** Composable callback that renders the quick setup presets for the captured
 *  view model, map and flag. */
public final class FlowCaseBinding implements app.coroutines.flow.BinaryFunction {

    public final Map map;
    public final MainViewModel flow;
    public final boolean flag;
    public final int mode;
    public final db.i_2 callback;

    public FlowCaseBinding(MainViewModel t1, Map map, boolean flag, db.i_2 callback, int captureId, int captureId2) {
        // The last constructor argument becomes the mode. The view model is stored in the field
        // named flow and reaches drawPresets as its first argument.
        this.mode = captureId2;
        this.flow = t1;
        this.map = map;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj, Object num) {
        switch (this.mode) {
            case 0:
                // obj must be a w0.i_2 and num a Number in every branch, or the casts throw. The
                // number's value is read and then discarded.
                w0.i_2 composer = (w0.i_2) obj;
                ((Number) num).intValue();
                QuickSetup.drawPresets(this.flow, this.map, this.flag, this.callback, composer, w0.j_2.volatile_(1));
                return pa.r_2.for_;
            case 1:
                w0.i_2 composer2 = (w0.i_2) obj;
                ((Number) num).intValue();
                QuickSetup.drawPresets(this.flow, this.map, this.flag, this.callback, composer2, w0.j_2.volatile_(1));
                return pa.r_2.for_;
            default:
                w0.i_2 composer3 = (w0.i_2) obj;
                ((Number) num).intValue();
                QuickSetup.drawPresets(this.flow, this.map, this.flag, this.callback, composer3, w0.j_2.volatile_(1));
                return pa.r_2.for_;
        }
    }
}
