// Stand-in for the Compose runtime's MutableState<T> (w0.v0_2): the one MutableState type; app.compose2.MutableState,
// app.compose2.v0_2 and androidx.compose.runtime.MutableState extend it. Made by w0.g1_2.
package w0;

public interface v0_2<T> extends s2_2<T> {
    void setValue(T value);
}
