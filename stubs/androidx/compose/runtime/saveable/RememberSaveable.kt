// Stand-in for androidx.compose.runtime.saveable.rememberSaveable for source-level callers: h1.d_2.try_ (kept for as
// long as the composition keeps its place).
@file:JvmName("RememberSaveableKt")

package androidx.compose.runtime.saveable

@Suppress("UNCHECKED_CAST")
fun <T : Any> rememberSaveable(vararg inputs: Any?, init: () -> T): T {
    val composer = w0.i_2.current() ?: return init()
    return h1.d_2.try_(arrayOf(*inputs), init, composer, 0) as T
}
