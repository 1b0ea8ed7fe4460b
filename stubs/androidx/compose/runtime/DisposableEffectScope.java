// Stand-in for androidx.compose.runtime.DisposableEffectScope: a w0.c0_2 (the one DisposableEffectScope class).
package androidx.compose.runtime;

public class DisposableEffectScope extends w0.c0_2 {
    @Override
    public DisposableEffectResult onDispose(kotlin.jvm.functions.Function0<?> block) {
        return () -> block.invoke();
    }
}
