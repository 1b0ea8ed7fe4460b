// Stand-in for the Compose MutableIntState under the invented name state.IntState: a w0.t0_2 (the app.compose2 int
// state implements it).
package state;

public interface IntState extends w0.t0_2 {
}
