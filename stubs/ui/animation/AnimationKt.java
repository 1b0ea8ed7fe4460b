// Stand-in for Compose animation-core's tween() under an invented name: hands on to k.ly_2.
package ui.animation;

public final class AnimationKt {
    private AnimationKt() {
    }

    /** tween(durationMillis, delayMillis, easing, defaults) */
    public static k.o1_2 tween(int durationMillis, int delayMillis, Object easing, int defaults) {
        return k.ly_2.public_(durationMillis, delayMillis, easing, defaults);
    }
}
