/*
 * Callback taking two arguments that calls ActuatorScreensKt.sliderRow again with the captured
 * value, three callbacks, enabled flag and modifier. Its first argument is used as the composer.
 */
package app.settings2;

public final class RcSettingsSwitchContent implements app.coroutines.flow.BinaryFunction {
    public final Number value;
    public final db.d_2 one_;
    public final db.d_2 two_;
    public final db.d_2 zero_;
    public final boolean enabled;
    public final k1.k_2 modifier;
    public final int $dirty;
    public final int $dirty1;
    public final int $default;

    public RcSettingsSwitchContent(Number value, db.d_2 one, db.d_2 two, db.d_2 zero, boolean enabled, k1.k_2 modifier, int dirty, int changed, int defaults) {
        this.value = value;
        this.one_ = one;
        this.two_ = two;
        this.zero_ = zero;
        this.enabled = enabled;
        this.modifier = modifier;
        this.$dirty = dirty;
        this.$dirty1 = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object $composer) {
        w0.i_2 composer = (w0.i_2) o;
        // $dirty is passed unchanged, and $dirty1 has its lowest bit set first, for example 4
        // becomes 5. $default is passed as it is, and the second argument is not read.
        ActuatorScreensKt.sliderRow(value, one_, two_, zero_, enabled, modifier, $dirty, composer, w0.j_2.volatile_($dirty1 | 1), $default);
        return pa.r_2.for_;
    }
}
