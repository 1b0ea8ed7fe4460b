package app.home;

import app.settings2.ActuatorScreensKt;

/**
 * Kind 1 of ConfirmDialogAction (ActuatorScreensKt.toggleRow's restart), moved aside: nothing constructs it and
 * toggleRow is declared nowhere (left out).
 */
public final class ConfirmDialogToggleRestart {
    public final String title;
    public final db.l_2 onDismiss;
    public final boolean dismissable;
    public final k1.k_2 dialogState;

    /**
     * This holds the same fields as the first constructor, in a different parameter order.
     */
    public ConfirmDialogToggleRestart(String title, boolean dismissable, db.l_2 onDismiss, k1.k_2 dialogState, int i) {
        this.title = title;
        this.dismissable = dismissable;
        this.onDismiss = onDismiss;
        this.dialogState = dialogState;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (1) {
            default:
                w0.i_2 composer2 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                int change2 = w0.j_2.volatile_(385);
                ActuatorScreensKt.toggleRow(change2, this.onDismiss, this.title, this.dialogState, composer2, this.dismissable);
                return pa.r_2.for_;
        }
    }
}
