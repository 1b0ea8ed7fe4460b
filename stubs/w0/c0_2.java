// Stand-in for the Compose runtime's DisposableEffectScope (w0.c0_2): the receiver of a DisposableEffect's effect.
package w0;

public class c0_2 {
    /** onDispose(block): the result whose dispose() runs block. */
    public b0_2 onDispose(kotlin.jvm.functions.Function0<?> block) {
        return () -> block.invoke();
    }
}
