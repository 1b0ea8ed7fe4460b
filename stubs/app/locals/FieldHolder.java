// Stand-in for Compose ui's CompositionLocals under an invented name (app/ui2/StreamViewKt): LocalDensity.
package app.locals;

public final class FieldHolder {
    /** LocalDensity (k2.f1_2.break_) */
    public static final Object DATA_SINK = k2.f1_2.break_;

    private FieldHolder() {
    }
}
