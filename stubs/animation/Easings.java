// Stand-in for Compose animation-core's FastOutSlowInEasing (the tween default) under an invented name: k.t_2.for_.
package animation;

public final class Easings {
    public static final androidx.compose.animation.core.Easing DEFAULT_EASING = k.t_2.for_;

    private Easings() {
    }

    /** FastOutSlowInEasing under the status bar's name */
    public static final androidx.compose.animation.core.Easing standard = DEFAULT_EASING;
}
