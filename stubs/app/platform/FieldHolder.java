// Stand-in for Compose ui's LocalDensity under an invented name (app.platform.FieldHolder.dataSink) = k2.f1_2.break_.
package app.platform;

public final class FieldHolder {
    public static final Object dataSink = k2.f1_2.break_;

    private FieldHolder() {
    }
}
