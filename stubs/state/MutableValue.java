// Stand-in for the Compose MutableState under the invented name state.MutableValue: a w0.v0_2 that w0.g1_2
// implements.
package state;

public interface MutableValue<T> extends w0.v0_2<T>, ObservableValue<T>, app.compose2.State<T> {
}
