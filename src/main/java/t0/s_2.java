package t0;

/**
 * The app's R8 lambda group of one-argument callbacks over one state, by case number (the callers pass it).
 * Case 23 (ActuatorOptionsLambda's propeller-removed checkbox): the checked value goes into the state.
 * Case 2 (HomeGuideScreen.renderScreen): the topic picked in the entry view becomes the shown guide page.
 * Case 3 (HomeGuide2.showGuide, on the row's onGloballyPositioned): once placed, the row counts as laid out.
 * Case 4 (MediaScreen's viewer): the index the viewer moved to becomes the shown index.
 * Case 5 (MediaScreen's viewer delete): the entry becomes the pending deletion, a list of one (the confirm dialog asks).
 * Cases 7 and 8 (HudComponents.MapOverlay): the overlay's measured size (an IntSize) and the tracking panel's mode.
 */
public class s_2 implements app.coroutines.flow.UnaryFunction {
    public final w0.v0_2 state;
    public final int kind;

    public s_2(app.compose2.v0_2 state, int kind) {
        this((w0.v0_2) state, kind);
    }

    public s_2(w0.v0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 2:
            case 4:
            case 7:
            case 8:
            case 23:
                state.setValue(value);
                return pa.r_2.for_;
            case 3:
                state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 5:
                state.setValue(java.util.Collections.singletonList(value));
                return pa.r_2.for_;
            default:
                throw new IllegalStateException("t0.s_2 case " + kind);
        }
    }
}
