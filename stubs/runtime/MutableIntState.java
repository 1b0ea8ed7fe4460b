// Stand-in for the Compose MutableIntState under the invented name runtime.MutableIntState: a w0.t0_2 that the
// app.compose2 int state implements.
package runtime;

public interface MutableIntState extends w0.t0_2, androidx.compose.runtime.MutableIntState, app.compose2.State<Integer> {
}
