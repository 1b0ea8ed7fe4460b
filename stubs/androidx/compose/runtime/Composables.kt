// Stand-in for androidx.compose.runtime's remember, key, currentComposer and updateChangedFlags for source-level
// callers: they work on the composition running now (w0.i_2.current()); outside one, remember just calculates.
@file:JvmName("ComposablesKt")

package androidx.compose.runtime

@Suppress("UNCHECKED_CAST")
fun <T> remember(vararg keys: Any?, calculation: () -> T): T {
    val composer = w0.i_2.current() ?: return calculation()
    return atSite(composer, calculation.javaClass) {
        var invalid = false
        for (k in keys) {
            invalid = composer.break_(k) or invalid
        }
        var value = composer.g()
        if (invalid || value === w0.d_2.for_) {
            value = calculation()
            composer.C(value)
        }
        value as T
    }
}

/**
 * Source-level composables open no groups of their own (there is no compiler plugin), so a branch that comes or goes
 * would shift every slot after it. remember, the effects and collectAsState therefore keep their slots in a group of
 * their own, keyed by their call site (the lambda's class, or the flow): it is found again wherever it now stands.
 */
internal inline fun <T> atSite(composer: w0.i_2, site: Any?, block: () -> T): T {
    composer.q(SITE_GROUP_KEY, site)
    try {
        return block()
    } finally {
        composer.switch_()
    }
}

internal const val SITE_GROUP_KEY = 207

fun <T> remember(calculation: () -> T): T = remember(*arrayOf<Any?>(), calculation = calculation)

/** key(keys) { block }: block's remembered values belong to these keys. */
fun <T> key(vararg keys: Any?, block: () -> T): T {
    val composer = w0.i_2.current() ?: return block()
    composer.q(206, keys.toList())
    try {
        return block()
    } finally {
        composer.switch_()
    }
}

/** The composer of the composition running now. */
val currentComposer: Composer
    get() = w0.i_2.current() as Composer

fun updateChangedFlags(flags: Int): Int = w0.j_2.volatile_(flags)

/** rememberCompositionContext(): the composer that runs now stands for its composition. */
fun rememberCompositionContext(): Any? = w0.i_2.current()

/** The receiver of ComposeNode's update block: set applies block to the node with value (at every composition). */
class Updater<T>(val composer: w0.i_2) {
    @Suppress("UNCHECKED_CAST")
    fun <V> set(value: V, block: T.(V) -> Unit) {
        (composer.node() as T).block(value)
    }

    fun <V> update(value: V, block: T.(V) -> Unit) = set(value, block)
}

/** ComposeNode(factory, update): a node group whose node factory makes; update sets its properties. */
fun <T : Any, E> ComposeNode(factory: () -> T, update: Updater<T>.() -> Unit) {
    val composer = w0.i_2.current() ?: return
    composer.r()
    if (composer.h_3) {
        composer.super_(factory)
    } else {
        composer.F()
    }
    Updater<T>(composer).update()
    composer.static_()
}
