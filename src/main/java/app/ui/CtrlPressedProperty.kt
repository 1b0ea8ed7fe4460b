/*
 * Wraps reading isCtrlPressed as a property reference: get casts its receiver to c2.o_2 and reads
 * that flag from its for_ field.
 */
package app.ui

import kotlin.jvm.internal.PropertyReference1Impl

class CtrlPressedProperty(owner: Class<*>, name: String, signature: String, flags: Int)
    : PropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField val INSTANCE = CtrlPressedProperty(c2.v_2::class.java, "isCtrlPressed", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1)
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as c2.o_2).for_.isCtrlPressed
    }
}
