// Stand-in for the Compose MutableState under the invented name app.compose2.MutableState: a w0.v0_2.
package app.compose2;

public interface MutableState<T> extends w0.v0_2<T>, State<T> {
}
