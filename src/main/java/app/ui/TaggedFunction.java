package app.ui;

/**
 * What a DisposableEffect hands back to undo what it registered, by kind: 13 (LocationStarter) stops the location
 * updates its listener gets.
 */
public final class TaggedFunction implements w0.b0_2 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public TaggedFunction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void dispose() {
        if (kind != 13) {
            throw new IllegalStateException("TaggedFunction kind " + kind);
        }
        ((android.location.LocationManager) target).removeUpdates((android.location.LocationListener) extra);
    }
}
