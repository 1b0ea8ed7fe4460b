// Stand-in for the Compose MutableState under the invented name app.compose2.StateHolder: a w0.v0_2 that w0.g1_2 implements.
package app.compose2;

public interface StateHolder<T> extends w0.v0_2<T> {
}
