/*
 * Single-argument lambda whose behaviour depends on kind and which records its pick in the shared
 * ref. Kind 0 stores content whose node is active and returns false, otherwise returns true. Kind
 * 1 returns true in every case, and kind 2 or any other value stores the GradientNode and returns
 * true.
 */
package app.state

import app.dispatch.DispatchNode
import core.Density
import app.coroutines.flow.UnaryFunction
import element.ContentLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import render.GradientNode

// kind selects which of the merged lambda bodies runs.
class DispatchLambda(
    val kind: Int,
    val ref: Ref.ObjectRef<Any?>,
) : Lambda<Any?>(1), UnaryFunction {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val content = value as ContentLambda
                val node = (content as Density).node
                return if (node.active) {
                    ref.element = content
                    false
                } else true
            }

            1 -> {
                val next = value as DispatchNode
                val current = ref.element
                return when {
                    // Only the first eligible node is stored; once ref is set, later nodes leave
                    // it unchanged.
                    current == null && next.eligible -> {
                        ref.element = next
                        true
                    }

                    current == null -> true
                    else -> true
                }
            }

            else -> {
                val mergedPath = value as GradientNode
                ref.element = mergedPath
                return true
            }
        }
    }
}
