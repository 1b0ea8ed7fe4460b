// Stand-in for Compose ui's Density under an invented name (app.units.PixelDensity): toPixels = Dp.roundToPx (g3.v_2.E).
package app.units;

public interface PixelDensity extends g3.v_2 {
    default int toPixels(float dp) {
        return E(dp);
    }
}
