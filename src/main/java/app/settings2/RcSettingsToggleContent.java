/*
 * Callback taking two arguments that calls ActuatorScreensKt.holdSection with two captured flags
 * and a callback. It passes its first argument as the composer, along with w0.j_2.volatile_(1).
 */
package app.settings2;

public final class RcSettingsToggleContent implements app.coroutines.flow.BinaryFunction {
    public final boolean $enabled;
    public final boolean $dependencies;
    public final db.d_2 $source;

    public RcSettingsToggleContent(boolean enabled, boolean dependencies, db.d_2 source, int changed) {
        this.$enabled = enabled;
        this.$dependencies = dependencies;
        this.$source = source;
    }

    @Override
    public final Object invoke(Object o, Object o_) {
        ActuatorScreensKt.holdSection($enabled, $dependencies, $source, (w0.i_2) o, w0.j_2.volatile_(1));
        return pa.r_2.for_;
    }
}
