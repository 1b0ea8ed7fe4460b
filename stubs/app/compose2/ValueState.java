// Stand-in for the Compose MutableState under the invented name app.compose2.ValueState: a w0.v0_2 that the one state class
// w0.g1_2 implements.
package app.compose2;

public interface ValueState<T> extends w0.v0_2<T> {
}
