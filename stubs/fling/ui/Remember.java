// Stand-in for Compose animation's animateColorAsState under the obstacle HUD's invented name: nothing animates here,
// so the remembered state holds the target colour (packed long) at once, as app.motion.FloatAnimation does for floats.
package fling.ui;

public final class Remember {
    private Remember() {
    }

    @SuppressWarnings("unchecked")
    public static app.compose2.State animateColorAsState(long targetValue, Object animationSpec, String label,
            w0.i_2 composer, int changed, int defaults) {
        Object slot = composer.g();
        if (slot == w0.d_2.for_) {
            slot = w0.j_2.static_(targetValue);
            composer.C(slot);
        }
        app.compose2.g1_2<Long> state = (app.compose2.g1_2<Long>) slot;
        state.setValue(targetValue);
        return state;
    }
}
