package app.home;

/**
 * kind selects the target: 0 (the constructor here, which ignores its trailing int) calls
 * FocusHost.ShowConfirmDialog. Kind 1 (ActuatorScreensKt.toggleRow's restart, which nothing constructs) waits in
 * ConfirmDialogToggleRestart.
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
            default:
                w0.i_2 composer = (w0.i_2) obj;
                ((Number) obj2).intValue();
                // A fixed 385 is passed, whatever int the constructor received.
                int change = w0.j_2.volatile_(385);
                FocusHost.ShowConfirmDialog(change, this.onDismiss, this.title, this.dialogState, composer, this.dismissable);
                return pa.r_2.for_;
        }
    }
}
