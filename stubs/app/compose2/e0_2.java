// Stand-in for the Compose runtime's EffectsKt under the invented name app.compose2.e0_2: w0.e0_2's statics.
package app.compose2;

public class e0_2 extends w0.e0_2 {
    protected e0_2() {
    }
}
