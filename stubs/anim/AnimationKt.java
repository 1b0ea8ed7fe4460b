// Stand-in for Compose animation-core's tween / spring / infiniteRepeatable / rememberInfiniteTransition /
// InfiniteTransition.animateFloat under the HUD overlay's invented name (R8's default-mask forms): hands on to
// animation.Animations and the source-level stand-ins in androidx.compose.animation.core.
package anim;

import androidx.compose.animation.core.AnimationCoreKt;

public final class AnimationKt {
    private AnimationKt() {
    }

    public static androidx.compose.animation.core.TweenSpec<Object> tween(int durationMillis, int delayMillis,
            androidx.compose.animation.core.Easing easing, int mask) {
        return animation.Animations.tween(durationMillis, delayMillis, easing != null ? easing : Easings.defaultEasing, mask);
    }

    /** spring(dampingRatio, stiffness, visibilityThreshold); a stiffness of 0 (left to its default) is Compose's 1500 */
    public static androidx.compose.animation.core.SpringSpec<Object> spring(float dampingRatio, float stiffness,
            Object visibilityThreshold, int mask) {
        return AnimationCoreKt.spring(dampingRatio, (mask & 2) != 0 || stiffness == 0f ? 1500f : stiffness);
    }

    /** infiniteRepeatable(animation, RepeatMode.Reverse): the pulse runs back and forth */
    public static androidx.compose.animation.core.InfiniteRepeatableSpec<Object> repeatable(
            androidx.compose.animation.core.AnimationSpec<Object> animation, int mask) {
        return AnimationCoreKt.infiniteRepeatable(animation, androidx.compose.animation.core.RepeatMode.Reverse);
    }

    public static androidx.compose.animation.core.InfiniteTransition infiniteTransition(String label, w0.i_2 composer,
            int changed) {
        return animation.Animations.rememberInfiniteTransition(label, composer, changed);
    }

    @SuppressWarnings("rawtypes")
    public static animation.AnimatedState infiniteFloat(androidx.compose.animation.core.InfiniteTransition transition,
            float initialValue, float targetValue, androidx.compose.animation.core.InfiniteRepeatableSpec spec,
            String label, w0.i_2 composer, int changed, int mask) {
        return animation.Animations.animateFloat(transition, initialValue, targetValue, spec, label, composer, changed, mask);
    }
}
