/*
 * Ties a coroutine context to the state held by goto_ and cancels that context once the state
 * reaches DESTROYED, at construction or on a later event.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class k_2(
    @JvmField val goto_: t_2,
    @JvmField val this_: CoroutineContext
) : p_2, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = this_

    init {
        if (goto_.case_ == i_2.DESTROYED) {
            this_.cancel()
        }
    }

    override fun new_(source: r_2, event: h_2) {
        // A result of at most zero means DESTROYED or any state ordered before it.
        if (goto_.case_.compareTo(i_2.DESTROYED) <= 0) {
            goto_.goto_(this)
            this_.cancel()
        }
    }
}
