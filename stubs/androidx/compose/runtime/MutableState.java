// Stand-in for androidx.compose.runtime.MutableState: a w0.v0_2 (the one MutableState type); w0.g1_2 implements it.
package androidx.compose.runtime;

public interface MutableState<T> extends w0.v0_2<T>, State<T> {
}
