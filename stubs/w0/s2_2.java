// Stand-in for the Compose runtime's State<T> (w0.s2_2): the one State type; app.compose2.State, app.compose2.s2_2
// and androidx.compose.runtime.State extend it.
package w0;

public interface s2_2<T> {
    T getValue();
}
