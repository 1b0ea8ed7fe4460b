// Stand-in for the Compose MutableIntState under the invented name state.MutableIntValue: a w0.t0_2 with
// setIntValue (the app.compose2 int state implements it).
package state;

public interface MutableIntValue extends IntState, androidx.compose.runtime.MutableIntState {
}
