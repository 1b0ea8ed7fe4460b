package app.map;

/**
 * The map dialogs' dismiss actions (MapUiHelpers): kind 1 closes the orbit dialog, kind 2 the altitude dialog, by
 * setting the state that shows it to false. Kind 0 (the flight screen's StateActions) opens the settings panel.
 */
public final class MutableStateSetter implements app.coroutines.flow.NullaryFunction {
    public final w0.v0_2 shown;
    public final int kind;

    public MutableStateSetter(w0.v0_2 shown, int kind) {
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                shown.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 1:
            case 2:
                shown.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
