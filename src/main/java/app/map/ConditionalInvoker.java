/*
 * Calls one of two screen functions with the stored flag, callback and session, and the
 * constructor used decides which. The first constructor builds mode 0, which calls
 * DroneScreenKt.togglePip with w0.j_2.volatile_(49). The second builds mode 1, which calls
 * HomeScreenKt.LinkStatusSection with w0.j_2.volatile_(1).
 */
package app.map;

import app.home.HomeScreenKt;

public final class ConditionalInvoker implements app.coroutines.flow.BinaryFunction {
    public final boolean flag;
    public final db.l_2 callback;
    public final k1.k_2 session;
    public final int mode;

    public ConditionalInvoker(k1.k_2 session, boolean flag, db.l_2 callback, int amplitude) {
        mode = 0;
        this.session = session;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * Takes the same three values as the other constructor in a different order; that order alone
     * decides the mode.
     */
    public ConditionalInvoker(boolean flag, db.l_2 callback, k1.k_2 session, int amplitude) {
        mode = 1;
        this.flag = flag;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        w0.i_2 composer = (w0.i_2) composerArg;
        switch (mode) {
            case 0: {
                int flag = w0.j_2.volatile_(49);
                DroneScreenKt.togglePip(flag, callback, session, composer, this.flag);
                return pa.r_2.for_;
            }
            default: {
                int changedFlags = w0.j_2.volatile_(1);

                // Here callback must also be a Function0, or the cast throws ClassCastException.
                HomeScreenKt.LinkStatusSection(changedFlags, (kotlin.jvm.functions.Function0) this.callback, session, composer, this.flag);
                return pa.r_2.for_;
            }
        }
    }
}
