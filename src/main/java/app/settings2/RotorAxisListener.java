/*
 * Slider callback that sends a per-motor geometry change to the view model, reading the motor
 * index from geometry on each call so it follows the geometry's current index.
 */
package app.settings2;

import app.vehicle2.MainViewModel;
import com.seldetec.drtview.data.RotorGeometry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Value-change handler for a rotor axis slider: forwards to
 *  {@code sendParamChange(axis, value, motorIndex)}. */
public final class RotorAxisListener implements app.coroutines.flow.UnaryFunction {
    public final int axis;
    public final MainViewModel target;
    public final RotorGeometry geometry;

    public RotorAxisListener(MainViewModel target, RotorGeometry geometry, int axis) {
        this.axis = axis;
        this.target = target;
        this.geometry = geometry;
    }

    @Override
    public final Object invoke(Object obj) {
        int index;
        float value = (Float) obj;
        // axis 0 sends "X", 1 sends "Y" and any other value "Z"; for example axis 1 with 0.25
        // sends ("Y", 0.25, index). A null value fails when unboxed at the cast above.
        switch (axis) {
            case 0:
                index = geometry.getIndex();
                target.sendParamChange("X", value, index);
                break;
            case 1:
                index = geometry.getIndex();
                target.sendParamChange("Y", value, index);
                break;
            default:
                index = geometry.getIndex();
                target.sendParamChange("Z", value, index);
                break;
        }
        return Unit.INSTANCE;
    }
}
