package app.home;

/**
 * The app's row-click lambdas (an R8 lambda group), by kind: 0 hands the all-apps grid's tapped app to the grid's
 * action. (Kind 2, the inspector message row's, stands with that row in MessageRowLambdaMovedCases.)
 */
public final class RowClickAction implements db.l_2 {
    public final int kind;
    public final db.d_2 action;
    public final Object row;

    public RowClickAction(int kind, db.d_2 action, Object row) {
        this.kind = kind;
        this.action = action;
        this.row = row;
    }

    @Override
    public Object invoke() {
        if (kind != 0) {
            throw new IllegalStateException("RowClickAction kind " + kind);
        }
        action.invoke(row);
        return pa.r_2.for_;
    }
}
