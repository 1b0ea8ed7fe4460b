package callbacks;

/**
 * The app's restart lambdas over an item and its action (an R8 lambda group), by kind: 17 composes an all-apps grid
 * tile again (HomeScreens.AppItem).
 */
public final class RecomposeAction implements app.coroutines.flow.BinaryFunction {
    public final Object item;
    public final Object action;
    public final int changed;
    public final int kind;

    public RecomposeAction(Object item, Object action, int changed, int kind) {
        this.item = item;
        this.action = action;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        if (kind != 17) {
            throw new IllegalStateException("RecomposeAction kind " + kind);
        }
        app.home.HomeScreens.AppItem((app.home.LauncherAppEntry) item, (db.l_2) action, (w0.i_2) composer,
                w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
