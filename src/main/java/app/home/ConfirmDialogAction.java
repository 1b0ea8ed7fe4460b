package app.home;

import app.settings2.ActuatorScreensKt;

/**
 * kind selects the target. The first constructor sets 0, which calls FocusHost.ShowConfirmDialog.
 * The second sets 1, which calls ActuatorScreensKt.toggleRow. Both constructors ignore their
 * trailing int.
 */
public final class ConfirmDialogAction implements app.coroutines.flow.BinaryFunction {
    public final int kind;

    public final String title;

    public final db.l_2 onDismiss;

    public final boolean dismissable;

    public final k1.k_2 dialogState;

    public ConfirmDialogAction(String title, db.l_2 onDismiss, boolean dismissable, k1.k_2 dialogState, int i) {
        this.kind = 0;
        this.title = title;
        this.onDismiss = onDismiss;
        this.dismissable = dismissable;
        this.dialogState = dialogState;
    }

    @Override // db.i_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                w0.i_2 composer = (w0.i_2) obj;
                ((Number) obj2).intValue();
                // The same fixed 385 is passed in both branches, whatever int either constructor
                // received.
                int change = w0.j_2.volatile_(385);
                FocusHost.ShowConfirmDialog(change, this.onDismiss, this.title, this.dialogState, composer, this.dismissable);
                return pa.r_2.for_;

            default:
                w0.i_2 composer2 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                int change2 = w0.j_2.volatile_(385);
                ActuatorScreensKt.toggleRow(change2, this.onDismiss, this.title, this.dialogState, composer2, this.dismissable);
                return pa.r_2.for_;
        }
    }

    /**
     * This holds the same fields as the first constructor, in a different parameter order.
     */
    public ConfirmDialogAction(String title, boolean dismissable, db.l_2 onDismiss, k1.k_2 dialogState, int i) {
        this.kind = 1;
        this.title = title;
        this.dismissable = dismissable;
        this.onDismiss = onDismiss;
        this.dialogState = dialogState;
    }
}
