// Stand-in for Compose animation's animateColorAsState under the HUD overlay's invented name: hands on to
// fling.ui.Remember.animateColorAsState (the state holds the target at once).
package animation;

public final class ColorAnimations {
    private ColorAnimations() {
    }

    public static app.compose2.State animateColor(long targetValue, Object animationSpec, String label,
            w0.i_2 composer, int changed, int defaults) {
        return fling.ui.Remember.animateColorAsState(targetValue, animationSpec, label, composer, changed, defaults);
    }
}
