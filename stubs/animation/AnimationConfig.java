// Stand-in for Compose animation core's DecayAnimationSpec under an invented name (animation.AnimationConfig): a
// k.q_2 (holds the float decay spec it was made from); app.animation.DecaySpec extends it.
package animation;

public class AnimationConfig extends k.q_2 {
    public AnimationConfig(Object floatDecaySpec) {
        super(floatDecaySpec);
    }
}
