/*
 * Applies the captured node to the ViewCanvas argument, with kind choosing the call: 0 inserts, 1
 * through 4 remove, and any other value, negatives included, moves.
 */
package app.ui.lambdas

import app.coroutines.flow.UnaryFunction
import kotlin.jvm.internal.Lambda

class ChildApplyAction(val node: SurfaceCallback?, val kind: Int) : Lambda<Unit>(1), UnaryFunction<ViewCanvas?, Unit> {
    override fun invoke(op1: ViewCanvas?) {
        when (kind) {
            0 -> ViewCanvas.insertNode(op1, node, 0, 0)

            1,
            2,
            3,
            4 -> ViewCanvas.removeNode(op1, node, 0, 0)

            else -> ViewCanvas.moveNode(op1, node, 0, 0)
        }
    }
}
