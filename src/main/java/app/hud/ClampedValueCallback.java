/*
 * Holds a float and a callback and, when invoked, hands a shifted copy of the float to the
 * callback. Case 0 subtracts offset and every other classId adds it, then the shifted value goes
 * to ju.o_2.super_ with min and max before the callback gets it.
 */
package app.hud;

public final class ClampedValueCallback implements app.coroutines.flow.NullaryFunction {
    public final int $r8$classId;
    public final db.d_2 callback;
    public final float max;
    public final float min;
    public final float offset;
    public final float value;

    public ClampedValueCallback(float value, db.d_2 callback, float offset, float min, float max, int classId) {
        this.$r8$classId = classId;
        this.value = value;
        this.callback = callback;
        this.offset = offset;
        this.min = min;
        this.max = max;
    }

    @Override
    public final Object invoke() {
        db.d_2 unaryFunction;
        switch (this.$r8$classId) {
            case 0:
                float current = this.value;
                // A NaN value skips the callback, and the same object is returned either way.
                if (!Float.isNaN(current)) {
                    unaryFunction = this.callback;
                    // Example: value 10 and offset 3 give 7 here and 13 in the default branch,
                    // before min and max are applied.
                    float max = ju.o_2.super_(current - this.offset, this.min, this.max);
                    unaryFunction.invoke(Float.valueOf(max));
                }
                return pa.r_2.for_;
            default:
                float current2 = this.value;
                if (!Float.isNaN(current2)) {
                    unaryFunction = this.callback;
                    float max2 = ju.o_2.super_(current2 + this.offset, this.min, this.max);
                    unaryFunction.invoke(Float.valueOf(max2));
                }
                return pa.r_2.for_;
        }
    }

}
