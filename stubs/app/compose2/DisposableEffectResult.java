// Stand-in for the Compose DisposableEffectResult under the invented name app.compose2.DisposableEffectResult: a
// w0.b0_2.
package app.compose2;

public interface DisposableEffectResult extends w0.b0_2 {
}
