// Stand-in for the Compose CompositionLocal under the invented name app.compose2.ComposeKey: an interface that the
// one CompositionLocal class w0.t2_2 implements.
package app.compose2;

public interface ComposeKey {
}
