package app.settings2;

/**
 * The settings text fields' edits (an R8 group of the app): kind 12, the power calculator's measured voltage, and the
 * safety page's fields (17/18 the geofence distances, 23 landing speed, 24 disarm delay) put the typed text into their state. The parameter panel's submit form of this name waits in ValueChangeHandlerMovedCases.
 */
public final class ValueChangeHandler implements app.coroutines.flow.UnaryFunction {
    public final w0.v0_2 holder;
    public final int kind;

    public ValueChangeHandler(w0.v0_2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object text) {
        if (kind != 12 && kind != 17 && kind != 18 && kind != 23 && kind != 24) {
            throw new IllegalArgumentException("ValueChangeHandler kind " + kind);
        }
        holder.setValue(text);
        return pa.r_2.for_;
    }
}
