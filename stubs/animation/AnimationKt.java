// Stand-in for Compose animation-core's tween / infiniteRepeatable / rememberInfiniteTransition / animateFloat under
// the obstacle HUD's invented name: hands on to animation.Animations.
package animation;

public final class AnimationKt {
    private AnimationKt() {
    }

    /**
     * The mask is ignored, so flagged arguments pass as given, where Compose would use 300 ms, no
     * delay and FastOutSlowInEasing.
     */
    public static androidx.compose.animation.core.TweenSpec<Object> tween(int durationMillis, int delayMillis, androidx.compose.animation.core.Easing easing, int mask) {
        return Animations.tween(durationMillis, delayMillis, easing, mask);
    }

    public static androidx.compose.animation.core.InfiniteRepeatableSpec<Object> infiniteRepeatable(androidx.compose.animation.core.AnimationSpec<Object> animation, int mask) {
        return Animations.infiniteRepeatable(animation, mask);
    }

    public static androidx.compose.animation.core.InfiniteTransition rememberInfiniteTransition(String label, w0.i_2 composer, int changed) {
        return Animations.rememberInfiniteTransition(label, composer, changed);
    }

    @SuppressWarnings("rawtypes")
    public static AnimatedState animateFloat(androidx.compose.animation.core.InfiniteTransition transition, float initialValue, float targetValue,
            androidx.compose.animation.core.InfiniteRepeatableSpec spec, String label, w0.i_2 composer, int changed, int mask) {
        return Animations.animateFloat(transition, initialValue, targetValue, spec, label, composer, changed, mask);
    }
}
