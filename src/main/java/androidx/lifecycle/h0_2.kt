package androidx.lifecycle

import kotlin.jvm.internal.ba_2
import modelextras.ModelExtras

class h0_2 : r0 {
    /**
     * Always returns a new l0_2, whatever modelClass and extras are.
     */
    override fun try_(
        modelClass: ba_2,
        extras: ModelExtras,
    ): o0 = l0_2()
}
