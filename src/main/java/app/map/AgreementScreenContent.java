package app.map;

/**
 * The app's restart lambdas over one callback (the R8 group app.map.p0 under a readable name), by kind: 6 the home
 * screens' top bar (HomeScreens.HomeTopBar), 3 the home guide screen (HomeGuideScreen.renderScreen); p0 (a subclass)
 * adds the media screen's kind 7.
 */
public class AgreementScreenContent implements app.coroutines.flow.BinaryFunction {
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
                return pa.r_2.for_;
            case 6:
                app.home.HomeScreens.HomeTopBar(callback, (w0.i_2) composer, flags);
                return pa.r_2.for_;
            default:
                throw new IllegalStateException("AgreementScreenContent kind " + kind);
        }
    }
}
