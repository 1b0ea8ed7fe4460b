// Stand-in for Compose animation-core's infinite transition, tween and infiniteRepeatable under invented names (R8's
// default-mask forms): each hands on to the source-level stand-ins in androidx.compose.animation.core.
package animation;

import androidx.compose.animation.core.AnimationCoreKt;
import androidx.compose.animation.core.RepeatMode;

public final class Animations {
    private Animations() {
    }

    /** rememberInfiniteTransition(label) */
    public static androidx.compose.animation.core.InfiniteTransition rememberInfiniteTransition(String label, w0.i_2 composer, int changed) {
        return AnimationCoreKt.rememberInfiniteTransition(label);
    }

    /** tween(durationMillis, delayMillis, easing) */
    public static androidx.compose.animation.core.TweenSpec<Object> tween(int durationMillis, int delayMillis, androidx.compose.animation.core.Easing easing, int mask) {
        return AnimationCoreKt.tween(durationMillis, delayMillis, easing);
    }

    /** infiniteRepeatable(animation) with the default repeat mode */
    public static androidx.compose.animation.core.InfiniteRepeatableSpec<Object> infiniteRepeatable(androidx.compose.animation.core.AnimationSpec<Object> animation, int mask) {
        return AnimationCoreKt.infiniteRepeatable(animation, RepeatMode.Restart);
    }

    /** InfiniteTransition.animateFloat(initialValue, targetValue, animationSpec, label) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AnimatedState animateFloat(androidx.compose.animation.core.InfiniteTransition transition, float initialValue, float targetValue,
            androidx.compose.animation.core.InfiniteRepeatableSpec spec, String label, w0.i_2 composer, int changed, int mask) {
        return new AnimatedState(AnimationCoreKt.animateFloat(transition, initialValue, targetValue, spec, label));
    }
}
