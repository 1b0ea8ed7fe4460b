// Stand-in for the Compose MutableFloatState under the invented name runtime.FloatValueState: a w0.s0_2 that the
// app.compose2 float states implement.
package runtime;

public interface FloatValueState extends w0.s0_2 {
}
