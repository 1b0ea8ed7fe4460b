// Stand-in for androidx.compose.runtime.DisposableEffectResult: a w0.b0_2 (the one DisposableEffectResult type).
package androidx.compose.runtime;

public interface DisposableEffectResult extends w0.b0_2 {
}
