// Stand-in for the Compose State under the invented name app.compose2.s2_2: a w0.s2_2.
package app.compose2;

public interface s2_2<T> extends w0.s2_2<T> {
}
