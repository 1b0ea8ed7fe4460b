// Stand-in for Compose animation-core's animateFloatAsState(targetValue, animationSpec, label) under an invented
// name: nothing animates here, so the state holds the target at once (a remembered state of the composer).
package app.motion;

public final class FloatAnimation {
    private FloatAnimation() {
    }

    public static app.compose2.State animateFloat(float targetValue, Object animationSpec, String label,
            w0.i_2 composer, int changed, int defaults) {
        Object slot = composer.g();
        if (slot == w0.d_2.for_) {
            slot = w0.j_2.static_(targetValue);
            composer.C(slot);
        }
        app.compose2.g1_2<Float> state = (app.compose2.g1_2<Float>) slot;
        state.setValue(targetValue);
        return state;
    }
}
