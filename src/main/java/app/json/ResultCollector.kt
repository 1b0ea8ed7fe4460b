package app.json

import kotlin.jvm.internal.Ref

// Mode 0 stores the element in [result]; any other mode appends the node's value to the list held there.
class ResultCollector(
    val mode: Int,
    val result: Ref.ObjectRef<Any?>,
) : app.coroutines.flow.UnaryFunction {
    /**
     * Mode 0 overwrites, so the last matching node wins.
     */
    override fun invoke(input: Any?): Any {
        when (mode) {
            0 -> {
                (input as ub.g_2)
                result.element = input
            }

            else -> {
                // The matched value is appended, and its children are not visited. The list is
                // created on the first match, so result stays null when nothing matched.
                input as j2.v1_2
                val item = (input as w.c1_2).static_
                @Suppress("UNCHECKED_CAST")
                val list = result.element as MutableList<w.h0_2>?
                if (list != null) {
                    list.add(item)
                } else {
                    result.element = mutableListOf(item)
                }
                return j2.u1_2.SkipSubtreeAndContinueTraversal
            }
        }
        return Unit
    }
}
