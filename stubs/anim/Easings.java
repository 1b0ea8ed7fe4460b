// Stand-in for Compose animation-core's FastOutSlowInEasing under the HUD overlay's invented name.
package anim;

public final class Easings {
    public static final androidx.compose.animation.core.Easing defaultEasing = animation.Easings.DEFAULT_EASING;

    private Easings() {
    }
}
