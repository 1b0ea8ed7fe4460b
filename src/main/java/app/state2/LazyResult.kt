/*
 * Produces one lazily computed value chosen by kind. Kinds 0 and 1 ask the owner's client to
 * execute a named request, expecting the MavlinkTask callback to fill a shared Ref before execute
 * returns. Kind 1 passes a kind-2 instance as that callback's operation. Any other kind reads the
 * owner's current frame and resolves a point from it.
 */
package app.state2

import androidx.lifecycle.j0_2
import app.coroutines.flow.SuspendFunction
import app.data.DataBuilder
import app.geometry.Point2
import app.link.MavlinkTask
import app.ui.lambdas.NackFrame
import kotlin.jvm.internal.Ref
import ui.runtime.SceneHost

class LazyResult(
    val owner: ViewHolder,
    val factory: SceneHost,
    val kind: Int
) : app.coroutines.flow.NullaryFunction {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val peer = owner
                val builder = peer.log

                val op = j0_2(11, factory)
                val result = Ref.ObjectRef<Any?>()
                val cb = MavlinkTask(11, result, op)
                peer.client.execute("dataBuilder", builder, cb)
                // The Ref is read right after execute, so a callback that has not filled it by
                // then makes this throw UninitializedPropertyAccessException instead of returning
                // null.
                val built = result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
                return built as DataBuilder
            }

            1 -> {
                val peer = owner
                val tap = peer.logger

                val op = LazyResult(peer, factory, 2)
                val result = Ref.ObjectRef<Any?>()
                val cb = MavlinkTask(11, result, op)
                peer.client.execute("positioner", tap, cb)
                val position = result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
                return position as Point2
            }

            else -> {
                val peer = owner
                val frame = peer.provider.invoke() as NackFrame
                val mc = frame.takeIf(NackFrame::isValid)
                // An invalid frame yields Point2.ZERO without resolving any state.
                return if (mc == null) {
                    Point2.ZERO
                } else factory.resolveState(mc).at(mc.sample(0L))
            }
        }
    }
}
