package app.ui

/**
 * One-argument callbacks over a state, by kind: 18 the companion Wi-Fi prompt's effect (the typed password is
 * cleared when the prompt leaves), 19 the parameter update's confirm (raises the warning flag before it is applied).
 * P and R are the types the caller's parameter names (DisposableEffect's effect, an onConfirm).
 */
@Suppress("UNCHECKED_CAST")
class TextChangeLambda<P, R>(val state: w0.v0_2<*>, val kind: Int) : (P) -> R {
    override fun invoke(p1: P): R = when (kind) {
        18 -> (p1 as w0.c0_2).onDispose { (state as w0.v0_2<Any?>).value = "" }
        19 -> (state as w0.v0_2<Any?>).value = true
        else -> throw IllegalStateException("TextChangeLambda kind $kind")
    } as R
}
