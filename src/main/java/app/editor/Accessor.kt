/*
 * Acts as a one-argument function whose behaviour is chosen by kind, with three shared instances
 * for the kinds 0, 1 and 2.
 */
package app.editor

import kotlin.jvm.internal.g_2

class Accessor(arity: Int, val kind: Int) : g_2(arity), (Any?) -> Any? {
    companion object {
        @JvmField
        val LONG_DISCARD = Accessor(1, 0)

        @JvmField
        val FIELD_GETTER = Accessor(1, 1)

        @JvmField
        val PROPERTY_GETTER = Accessor(1, 2)
    }

    override fun invoke(p1: Any?): Any? {
        val i = this.kind
        // Kind 0 casts to Number and converts it, but the Long is dropped and Unit returned.
        if (i == 0) {
            (p1 as Number).toLong()
            return Unit
        } else if (i == 1) {
            return (p1 as Segment).width
        } else {
            // Any kind other than 0 or 1 lands here.
            return (p1 as Segment).provider.invoke()
        }
    }
}
