// Stand-in for Compose ui's BiasAlignment (two-dimensional: horizontal and vertical bias, -1 to 1).
package k1;

public class b implements ly_2, modifier.Alignment, app.compose.core.ColorKey, app.modifier.ColorKey, ui.BoxAlignment, ui.Alignment, androidx.compose.ui.Alignment {
    public final float horizontalBias, verticalBias;

    public b(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }
}
