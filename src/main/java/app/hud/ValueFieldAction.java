/*
 * Captures the label, bounds, step, start value, precision and change callback for one value
 * field. When invoked, it replays them into DeviceCommands.valueField with the composer from the
 * first argument. $changed gets its lowest bit set and passes through w0.j_2.volatile_ first. The
 * second argument must be an Integer, or the cast throws.
 */
package app.hud;

public final class ValueFieldAction implements app.coroutines.flow.BinaryFunction {
    public final int $changed;
    public final String label;
    public final float maxValue;
    public final float minValue;
    public final db.d_2 onChange;
    public final int precision;
    public final float startValue;
    public final float step;

    public ValueFieldAction(String label, float minValue, float maxValue, float step, float startValue, int precision, db.d_2 onChange, int changed) {
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.startValue = startValue;
        this.precision = precision;
        this.onChange = onChange;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        int changedFlags = w0.j_2.volatile_(this.$changed | 1);
        DeviceCommands.valueField(this.label, this.minValue, this.maxValue, this.step, this.startValue, this.precision, this.onChange, composer, changedFlags);
        return pa.r_2.for_;
    }

}
