// Stand-in for Compose animation-core's animateFloatAsState under an invented name (the app update dialog's bar):
// hands on to k.ja_2 (the state holds the target at once; nothing animates).
package ui.animation;

public final class AnimateAsStateKt {
    private AnimateAsStateKt() {
    }

    /** animateFloatAsState(targetValue, animationSpec, label, composer, changed, defaults) */
    public static app.compose2.State animateFloatAsState(float targetValue, k.o1_2 animationSpec, String label,
            w0.i_2 composer, int changed, int defaults) {
        return (app.compose2.State) k.ja_2.new_(targetValue, animationSpec, label, composer, changed, defaults);
    }
}
