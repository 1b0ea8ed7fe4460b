// Stand-in for androidx.compose.runtime's effects for source-level callers (LaunchedEffect, DisposableEffect,
// SideEffect, rememberCoroutineScope): the same records as w0.e0_2.
@file:JvmName("EffectsKt")

package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) {
    val composer = w0.i_2.current() ?: return
    atSite(composer, block.javaClass) { w0.e0_2.launch(arrayOf(*keys), block, composer) }
}

fun DisposableEffect(vararg keys: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    val composer = w0.i_2.current() ?: return
    atSite(composer, effect.javaClass) { w0.e0_2.dispose(arrayOf(*keys), effect, composer) }
}

fun SideEffect(effect: () -> Unit) {
    val composer = w0.i_2.current() ?: return effect()
    w0.e0_2.side(effect, composer)
}

fun rememberCoroutineScope(): CoroutineScope {
    // Outside composition: a new MainScope nothing cancels; the library's scope is cancelled once
    // the call leaves composition.
    val composer = w0.i_2.current() ?: return MainScope()
    val slot = composer.g()
    if (slot is CoroutineScope) return slot
    return w0.e0_2.catch_(composer).also { composer.C(it) }
}
