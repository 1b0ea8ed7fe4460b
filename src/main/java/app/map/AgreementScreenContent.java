package app.map;

/**
 * The app's restart lambdas over one callback (an R8 lambda group), by kind: 3 composes the home guide screen
 * again (HomeGuideScreen.renderScreen), 6 the home screens' top bar (HomeScreens.HomeTopBar).
 */
public final class AgreementScreenContent implements app.coroutines.flow.BinaryFunction {
    public final db.l_2 callback;
    public final int changed;
    public final int kind;

    public AgreementScreenContent(db.l_2 callback, int changed, int kind) {
        this.callback = callback;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        int flags = w0.j_2.volatile_(changed | 1);
        switch (kind) {
            case 3:
                app.home.HomeGuideScreen.renderScreen(callback, (w0.i_2) composer, flags);
                break;
            case 6:
                app.home.HomeScreens.HomeTopBar(callback, (w0.i_2) composer, flags);
                break;
            default:
                throw new IllegalStateException("AgreementScreenContent kind " + kind);
        }
        return pa.r_2.for_;
    }
}
