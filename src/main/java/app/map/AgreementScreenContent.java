package app.map;

/**
 * The app's restart lambdas over one callback (the R8 group app.map.p0 under a readable name), by kind: 3 composes
 * the home guide screen again (HomeGuideScreen.renderScreen), 6 the home screens' top bar (HomeScreens.HomeTopBar);
 * other kinds as p0.
 */
public final class AgreementScreenContent extends p0 {
    public AgreementScreenContent(db.l_2 callback, int changed, int kind) {
        super(callback, changed, kind);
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
                return super.invoke(composer, changedArg);
        }
    }
}
