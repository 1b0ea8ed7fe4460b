/*
 * Draws a coordinate for the stored id through MapScreenKt.drawCoordinate, in one of two modes
 * fixed by which constructor built the gate.
 */
package app.map;

public final class SignalGate implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final long id;

    /**
     * Builds a mode-0 gate, which ignores the second invoke argument.
     */
    public SignalGate(int i, long id) {
        this.mode = 0;
        this.id = id;
    }

    @Override
    public final Object invoke(Object c, Object obj) {
        int mode = this.mode;
        w0.i_2 composer = (w0.i_2) c;
        Integer composable = (Integer) obj;
        switch (mode) {
            case 0: {
                int updateChangedFlags = w0.j_2.volatile_(1);
                MapScreenKt.drawCoordinate(this.id, composer, updateChangedFlags);
                return pa.r_2.for_;
            }
            default: {
                // Unboxing throws NullPointerException if the second argument is null. The bit
                // tests below give, for example, (0, false) for 2, (1, true) for 3 and (1, true)
                // for 1.
                int it = composable;
                // Draw unless the composer reports this group can be skipped
                if (composer.j(it & 1, (it & 3) != 2)) {
                    // Mode 1 passes 0 directly instead of a value from w0.j_2.volatile_.
                    MapScreenKt.drawCoordinate(this.id, composer, 0);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            }
        }
    }

    /**
     * Builds a mode-1 gate, which requires an Integer as the second invoke argument.
     */
    public SignalGate(long id) {
        this.mode = 1;
        this.id = id;
    }
}
