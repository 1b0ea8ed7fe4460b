package app.motor;

/**
 * The app's R8 lambda group app.motor.b3_2 (two-argument lambdas; its readable twin is app.motor.ComposeLambdaSwitch,
 * whose cases 7-10 are these), by case:
 * 7 the home guide card's mock flight screen reports where its panels lie (panel, bounds): the card only shows it,
 * so the bounds are dropped;
 * 8, 9, 10 restart lambdas (composer, changed) of HomeGuide.basicSettingsGuide, presetSection and mapGuide.
 */
public final class b3_2 implements app.coroutines.flow.BinaryFunction {
    public final int caseId;

    public b3_2(int caseId) {
        this.caseId = caseId;
    }

    /** The restart lambdas' form: the caller's changed flags are not kept (the body gets 1). */
    public b3_2(int changed, int caseId) {
        this.caseId = caseId;
    }

    @Override
    public Object invoke(Object a, Object argument) {
        switch (caseId) {
            case 7:
                a.getClass();
                argument.getClass();
                return pa.r_2.for_;
            case 8:
                ((Integer) argument).getClass();
                app.home.HomeGuide.basicSettingsGuide(w0.j_2.volatile_(1), (w0.i_2) a);
                return pa.r_2.for_;
            case 9:
                ((Integer) argument).getClass();
                app.home.HomeGuide.presetSection(w0.j_2.volatile_(1), (w0.i_2) a);
                return pa.r_2.for_;
            case 10:
                ((Integer) argument).getClass();
                app.home.HomeGuide.mapGuide(w0.j_2.volatile_(1), (w0.i_2) a);
                return pa.r_2.for_;
            default:
                throw new IllegalStateException("b3_2 case " + caseId);
        }
    }
}
