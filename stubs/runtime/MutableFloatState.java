// Stand-in for the Compose MutableFloatState under the invented name runtime.MutableFloatState: a w0.s0_2 that the
// app.compose2 float states implement.
package runtime;

public interface MutableFloatState extends w0.s0_2, androidx.compose.runtime.MutableFloatState, app.compose2.State<Float> {
}
