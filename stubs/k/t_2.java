// Stand-in for Compose animation-core's EasingKt under its R8 name: the standard easings (for_ FastOutSlowIn,
// try_ LinearOutSlowIn, new_ FastOutLinearIn), as androidx.compose.animation.core.Easing values.
package k;

import androidx.compose.animation.core.AnimationCoreKt;
import androidx.compose.animation.core.Easing;

public class t_2 {
    public static Easing for_ = AnimationCoreKt.getFastOutSlowInEasing();
    public static Easing try_ = AnimationCoreKt.getLinearOutSlowInEasing();
    public static Easing new_ = AnimationCoreKt.getFastOutLinearInEasing();
}
