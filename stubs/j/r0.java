// Stand-in for Compose animation core's FloatExponentialDecaySpec under its R8 name (j.r0): a fling's decay with its
// friction multiplier, kept as a value (no fling is run frame by frame here).
package j;

public class r0 {
    public final float frictionMultiplier;

    public r0(float frictionMultiplier) {
        this.frictionMultiplier = frictionMultiplier;
    }
}
