/*
 * Creates o0 instances from a class by reflection; the KClass and extras overloads both lead to
 * for_, which ignores the extras and calls ModelInstantiator.
 */
package androidx.lifecycle

import kotlin.reflect.KClass
import models.ModelExtras
import reflection.ClassMapping
import reflection.ModelInstantiator

public open class s0_2 : r0 {

    public override fun for_(modelClass: Class<*>): o0 {
        return ModelInstantiator.instantiate(modelClass)
    }

    public override fun new_(modelClass: Class<*>, extras: ModelExtras): o0 {
        return for_(modelClass)
    }

    /**
     * Final, so a subclass changes creation only by overriding new_ or for_.
     */
    public final override fun try_(modelClass: KClass<*>, extras: ModelExtras): o0 {
        return new_(ClassMapping.toJavaClass(modelClass), extras)
    }

    companion object {
        /**
         * Starts as null; nothing shown here assigns it.
         */
        @JvmField
        var for_: s0_2? = null
    }
}
