package app.esri

import app.settings2.EsriKeyCheckCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The map settings' Esri key check button (kind 7): marks the check running and runs it on [scope]
 * (EsriKeyCheckCoroutine writes the verdict, then clears [checking]).
 */
class KeyCheckLambda(
    private val scope: CoroutineScope,
    private val checking: w0.s2_2<Any?>,
    private val verdict: w0.v0_2<Any?>,
    private val key: w0.s2_2<Any?>,
    private val kind: Int,
) : db.l_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            7 -> {
                (checking as w0.v0_2<Any?>).value = true
                scope.launch { EsriKeyCheckCoroutine(key as w0.s2_2<String>, verdict, checking as w0.v0_2<Boolean>).run() }
            }
            else -> throw IllegalArgumentException("KeyCheckLambda kind $kind")
        }
        return Unit
    }
}
