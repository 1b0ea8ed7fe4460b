// Stand-in for Compose ui's Density(density, fontScale) value.
package g3;

/**
 * Equality here is by identity, unlike Compose's Density(density, fontScale), whose result
 * compares by value.
 */
public final class Density implements app.unit.DataSink, app.data.DataSink, app.sink.DataSink, androidx.compose.ui.unit.Density, app.units.PixelDensity {
    final float density, fontScale;

    public Density(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float for_() {
        return density;
    }

    @Override
    public float l() {
        return fontScale;
    }
}
