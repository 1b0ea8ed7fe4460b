// Stand-in for Compose animation-core's LinearEasing under the obstacle HUD's invented name.
package animation;

public final class AnimationType {
    public static final androidx.compose.animation.core.Easing LINEAR = androidx.compose.animation.core.AnimationCoreKt.getLinearEasing();

    private AnimationType() {
    }
}
