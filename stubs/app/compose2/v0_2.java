// Stand-in for the Compose MutableState under the invented name app.compose2.v0_2: a w0.v0_2.
package app.compose2;

public interface v0_2<T> extends w0.v0_2<T>, s2_2<T> {
}
