package app.link

import com.seldetec.drtview.data.parameter.UpdateInfo
import com.seldetec.drtview.mavlink.transport.LinkFailureCause
import com.seldetec.drtview.service.MavlinkService
import com.seldetec.drtview.service.SwitchToRc7Action
import kotlin.jvm.internal.Ref

/**
 * Small callbacks sharing one class; [kind] selects the behaviour and
 * [disabledId] and [block] hold the captured values.
 */
class MavlinkTask : () -> Any? {
    /**
     * Selects the branch in invoke: the kinds the program builds are here, the others stand in
     * MavlinkTaskMovedCases, and any other kind throws. disabledId and block are cast to that branch's
     * types, so a mismatched pair throws ClassCastException only when invoked.
     */
    val kind: Int
    val disabledId: Any?
    val block: Any?

    /**
     * The caller must pass disabledId and block of the types the chosen kind casts them to.
     */
    constructor(kind: Int, disabledId: Any?, block: Any?) {
        this.kind = kind
        this.disabledId = disabledId
        this.block = block
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                SwitchToRc7Action(this.disabledId as MavlinkService, this.block as LinkFailureCause)()
                return Unit
            }
            11 -> {
                (this.disabledId as Ref.ObjectRef<Any?>).element = (this.block as () -> Any?).invoke()
                return Unit
            }
            24 -> {
                val updateInfo = this.block as UpdateInfo

                (this.disabledId as (UpdateInfo) -> Any?).invoke(updateInfo)
                return Unit
            }
            else -> throw IllegalArgumentException("MavlinkTask kind $kind")
        }
    }
}
