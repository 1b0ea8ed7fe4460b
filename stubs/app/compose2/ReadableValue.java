// Stand-in for the Compose State under the invented name app.compose2.ReadableValue: a w0.s2_2.
package app.compose2;

public interface ReadableValue<T> extends w0.s2_2<T> {
}
