// Stand-in for Compose animation core's DecayAnimationSpec (generateDecayAnimationSpec over a float decay) under its
// R8 name (k.q_2): holds the float decay spec it was made from.
package k;

public class q_2 {
    public final Object floatDecaySpec;

    public q_2(Object floatDecaySpec) {
        this.floatDecaySpec = floatDecaySpec;
    }
}
