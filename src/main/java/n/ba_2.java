package n;

/**
 * The app's guarded click lambdas (an R8 lambda group), by kind: 2 and 3 run the feedback form's "my reports" and
 * close actions unless a report is being sent.
 */
public final class ba_2 implements db.l_2 {
    public final boolean busy;
    public final db.l_2 action;
    public final int kind;

    public ba_2(boolean busy, db.l_2 action, int kind) {
        this.busy = busy;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
            case 3:
                if (!busy) {
                    action.invoke();
                }
                return pa.r_2.for_;
            default:
                throw new IllegalStateException("ba_2 kind " + kind);
        }
    }
}
