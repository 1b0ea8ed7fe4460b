// Stand-in for Compose animation core's TweenSpec (k.o1_2 under its R8 name; androidx.compose.animation.core.AnimationSpec):
// a kept duration, delay and easing (nothing is animated frame by frame here).
package k;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.Easing;

public class o1_2 implements AnimationSpec<Float> {
    public final int durationMillis;
    public final int delay;
    public final Easing easing;

    public o1_2() {
        this(300, 0, t_2.for_);
    }

    /** TweenSpec(durationMillis, delay, easing) */
    public o1_2(int durationMillis, int delay, Easing easing) {
        this.durationMillis = durationMillis;
        this.delay = delay;
        this.easing = easing;
    }
}
