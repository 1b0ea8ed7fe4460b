/*
 * Forwards two floats, a boolean and a db.d_2 change callback with the first argument to
 * PowerScreenKt.VoltageDividerCard, returning pa.r_2.for_.
 */
package app.settings2;

public final class PowerCalcLambda implements app.coroutines.flow.BinaryFunction {

    public final float tag;
    public final float measuredCurrent;
    public final boolean resultCurrent;
    public final db.d_2 vehicleCurrentState;

    /**
     * changed is not kept; invoke always passes volatile_(1), and the second argument is only cast
     * to Integer.
     */
    public PowerCalcLambda(float f, float f2, boolean z, db.d_2 onChange, int changed) {
        tag = f;
        measuredCurrent = f2;
        resultCurrent = z;
        vehicleCurrentState = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        int iA = w0.j_2.volatile_(1);
        PowerScreenKt.VoltageDividerCard(this.tag, this.measuredCurrent, this.resultCurrent, this.vehicleCurrentState, composer, iA);
        return pa.r_2.for_;
    }
}
