// Stand-in for Compose animation-core's animateFloatAsState under the HUD overlay's invented name: hands on to
// animation.FloatAnimations (the state holds the target at once).
package anim;

public final class FloatAnimations {
    private FloatAnimations() {
    }

    public static app.compose2.State animateFloat(float targetValue, Object animationSpec, String label,
            w0.i_2 composer, int changed, int defaults) {
        return animation.FloatAnimations.animateFloatAsState(targetValue, animationSpec, label, composer, changed, defaults);
    }
}
