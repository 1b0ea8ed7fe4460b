// Stand-in for Compose animation-core's animateFloatAsState under the obstacle HUD's invented name: hands on to
// app.motion.FloatAnimation (the state holds the target at once).
package animation;

public final class FloatAnimations {
    private FloatAnimations() {
    }

    public static app.compose2.State animateFloatAsState(float targetValue, Object animationSpec, String label,
            w0.i_2 composer, int changed, int defaults) {
        return app.motion.FloatAnimation.animateFloat(targetValue, animationSpec, label, composer, changed, defaults);
    }
}
