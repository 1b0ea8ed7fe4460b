/*
 * Applies each captured item, in list order, to the ViewCanvas argument: kind 0 inserts, 1
 * removes, and every other kind moves.
 */
package app.ui.lambdas

import app.coroutines.flow.UnaryFunction
import kotlin.jvm.internal.Lambda

class ListApplyAction(val kind: Int, val items: ArrayList<SurfaceCallback?>) : Lambda<Unit>(1), UnaryFunction<ViewCanvas?, Unit> {
    override fun invoke(op1: ViewCanvas?) {
        when (kind) {
            0 -> for (i in 0 until (items.size)) {
                ViewCanvas.insertNode(op1, items[i], 0, 0)
            }

            1 -> for (i in 0 until (items.size)) {
                ViewCanvas.removeNode(op1, items[i], 0, 0)
            }

            2 -> for (i in 0 until (items.size)) {
                ViewCanvas.moveNode(op1, items[i], 0, 0)
            }

            else -> run {
                // Kinds outside 0 to 2 move the same indices as kind 2 using a while loop. len is
                // size minus one, so an empty list gives -1 and the body never runs. With three
                // items, len is 2, indices 0, 1 and 2 are moved, and the break at 2 ends the loop
                // before i++.
                var i = 0
                val len = (items.size - 1)
                while (i <= len) {
                    ViewCanvas.moveNode(op1, items[i], 0, 0)
                    if (i == len) {
                        break
                    }
                    i++
                }
            }
        }
    }
}
