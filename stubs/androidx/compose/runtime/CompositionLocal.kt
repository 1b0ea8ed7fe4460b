// Stand-in for androidx.compose.runtime's CompositionLocal API (ProvidableCompositionLocal, compositionLocalOf,
// staticCompositionLocalOf, CompositionLocalProvider): the locals are w0.t2_2 (the one CompositionLocal class);
// ProvidableCompositionLocal is w0.w_2 (ProvidableCompositionLocal under its R8 name).
@file:JvmName("CompositionLocalKt")

package androidx.compose.runtime

open class ProvidableCompositionLocal<T>(defaultFactory: () -> T) : w0.w_2(defaultFactory) {
    @Suppress("UNCHECKED_CAST")
    val current: T
        get() = currentValue() as T

    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)

    infix fun providesDefault(value: T): ProvidedValue<T> = ProvidedValue(this, value)
}

fun <T> compositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    ProvidableCompositionLocal(defaultFactory)

fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    ProvidableCompositionLocal(defaultFactory)

/** CompositionLocalProvider(values) { content }: content (source-level code) sees the values. */
fun CompositionLocalProvider(vararg values: w0.o1_2, content: () -> Unit) {
    val composer = w0.i_2.current() ?: return content()
    w0.j_2.try_(arrayOf(*values), { _: Any?, _: Any? -> content() }, composer, 0)
}
