/*
 * Passes a two-argument call to one of two UI functions chosen by mode. It hands on the stored
 * enabled flag and onClick callback, with the first argument cast to w0.i_2.
 */
package app.map;

import app.home.HomeGuideScreen;

public final class ActionButtonContent implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final boolean enabled;
    public final db.l_2 onClick;

    public ActionButtonContent(boolean enabled, db.l_2 onClick, int i, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int mode = this.mode;
        w0.i_2 composer = (w0.i_2) o;
        ((Integer) o1).getClass();
        // Mode 0 opens AgreementGate's confirm dialog with flags from volatile_(49); any other
        // mode draws HomeGuideScreen's dot with flags from volatile_(1).
        switch (mode) {
            case 0:
                int changed = w0.j_2.volatile_(49);
                AgreementGate.showConfirmDialog(enabled, onClick, composer, changed);
                break;
            default:
                changed = w0.j_2.volatile_(1);
                HomeGuideScreen.renderDot(enabled, onClick, composer, changed);
        }
        return pa.r_2.for_;
    }
}
