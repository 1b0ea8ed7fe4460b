/*
 * Replays SettingsScreen.settingsContent with the view model and the seven callbacks captured at
 * construction, passing the w0.i_2 first argument through. The stored flags are OR-ed with 1
 * before w0.j_2.volatile_; for example, 4 becomes 5.
 */
package app.map;

import app.vehicle2.MainViewModel;

public final class ScreenUpdateAction implements app.coroutines.flow.BinaryFunction {
    public final MainViewModel context;
    public final int flags;
    public final db.i_2 block;
    public final db.d_2 callback;
    public final db.l_2 onA;
    public final db.l_2 onB;
    public final db.l_2 onC;
    public final db.l_2 onD;
    public final db.l_2 onE;

    /**
     * Callbacks reach settingsContent in constructor order; block and callback sit between onB and
     * onC.
     */
    public ScreenUpdateAction(MainViewModel mainViewModel, db.l_2 nullaryFunction, db.l_2 nullaryFunction2, db.i_2 binaryFunction, db.d_2 unaryFunction, db.l_2 nullaryFunction3, db.l_2 nullaryFunction4, db.l_2 nullaryFunction5, int i) {
        this.context = mainViewModel;
        this.onA = nullaryFunction;
        this.onB = nullaryFunction2;
        this.block = binaryFunction;
        this.callback = unaryFunction;
        this.onC = nullaryFunction3;
        this.onD = nullaryFunction4;
        this.onE = nullaryFunction5;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        int changedFlags = w0.j_2.volatile_(this.flags | 1);
        SettingsScreen.settingsContent(this.context, this.onA, this.onB, this.block, this.callback, this.onC, this.onD, this.onE, composer, changedFlags);
        return pa.r_2.for_;
    }
}
