/*
 * One-argument function that casts its input to Segment, hands it to twoLevelMirror, and returns
 * Unit.
 */
package app.editor

import Views.NodeArray
import kotlin.jvm.internal.l_2

class ConsumerRef(arity: Int, flags: Int, clazz: Class<*>, owner: Any, name: String, sig: String) : l_2(arity, flags, clazz, owner, name, sig), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val segment = p1 as Segment
        (goto_ as NodeArray).twoLevelMirror(segment)
        return Unit
    }
}
