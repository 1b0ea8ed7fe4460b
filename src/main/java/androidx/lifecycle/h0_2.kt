/*
 * Factory override that ignores the requested class and extras, returning a new l0_2.
 */
package androidx.lifecycle

import kotlin.reflect.KClass
import modelextras.ModelExtras

class h0_2 : r0 {
    override fun try_(
        modelClass: KClass<*>,
        extras: ModelExtras,
    ): o0 = l0_2()
}
