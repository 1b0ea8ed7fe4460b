// Stand-in for androidx.compose.runtime.State: a w0.s2_2 (the one State type).
package androidx.compose.runtime;

public interface State<T> extends w0.s2_2<T>, app.compose2.State<T>, app.compose2.s2_2<T> {
}
