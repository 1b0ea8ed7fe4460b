package app.map;

/**
 * AgreementScreenContent's kind 3 (HomeGuideScreen.renderScreen's restart), aside until HomeGuideScreen comes in
 * (left out: HomeGuideScreen is not in the build yet); it goes back into AgreementScreenContent's switch then.
 */
final class AgreementScreenContentMovedCases extends AgreementScreenContent {
    AgreementScreenContentMovedCases(db.l_2 callback, int changed, int kind) {
        super(callback, changed, kind);
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        int flags = w0.j_2.volatile_(changed | 1);
        switch (kind) {
            case 3:
                app.home.HomeGuideScreen.renderScreen(callback, (w0.i_2) composer, flags);
                return pa.r_2.for_;
            default:
                return super.invoke(composer, changedArg);
        }
    }
}
