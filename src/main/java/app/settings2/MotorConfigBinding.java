/*
 * Turns a two-argument callback into a call to ActuatorScreensKt.motorTestRow. It forwards the
 * motor config, three boolean flags, the channel, the view model and the k1.k_2 value captured at
 * construction.
 */
package app.settings2;

import app.vehicle2.MainViewModel;

import com.seldetec.drtview.data.MotorConfig;

/** Composable callback that renders a motor test row for the captured motor
 *  config and flags. */
public final class MotorConfigBinding implements app.coroutines.flow.BinaryFunction {

    public final boolean inverted;
    public final boolean armed;
    public final MainViewModel flow;
    public final boolean reversed;
    public final k1.k_2 modifier;
    public final int channel;
    public final int flags;
    public final MotorConfig motorConfig;

    /**
     * There is no mode here. The flags value is kept only to build the last argument on each call.
     */
    public MotorConfigBinding(MotorConfig motorConfig, boolean armed, boolean reversed, int channel, boolean inverted, MainViewModel flow, k1.k_2 modifier, int flags) {
        this.motorConfig = motorConfig;
        this.armed = armed;
        this.reversed = reversed;
        this.channel = channel;
        this.inverted = inverted;
        this.flow = flow;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object num) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Number) num).intValue();
        // The captured flags are passed with bit 0 forced on. For example, flags 4 becomes 5, and
        // flags 1 stays 1.
        ActuatorScreensKt.motorTestRow(this.motorConfig, this.armed, this.reversed, this.channel, this.inverted, this.flow, this.modifier, composer, w0.j_2.volatile_(this.flags | 1));
        return pa.r_2.for_;
    }
}
