// Stand-in for Compose animation core's DecayAnimationSpec as rememberSplineBasedDecay makes it, under an invented
// name (app.animation.DecaySpec): an animation.AnimationConfig (k.q_2) over the spline-based float decay it is given.
package app.animation;

public class DecaySpec extends animation.AnimationConfig {
    public DecaySpec(Object floatDecaySpec) {
        super(floatDecaySpec);
    }
}
