/*
 * Holds several small zero-argument callbacks in one class; kind picks the branch, and that branch
 * casts disabledId and block to the types it expects. Only kind 15 returns something other than
 * Unit: the settings preferences file under the app's files directory. Kinds without a branch do
 * nothing and return Unit. Pairing a kind with the wrong field types throws ClassCastException
 * only when invoke runs, not at construction.
 */
package app.link

import android.content.Context
import com.seldetec.drtview.data.parameter.UpdateInfo
import com.seldetec.drtview.mavlink.transport.LinkFailureCause
import com.seldetec.drtview.service.MavlinkService
import com.seldetec.drtview.service.SwitchToRc7Action
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel

/**
 * Small callbacks sharing one class; [kind] selects the behaviour and
 * [disabledId] and [block] hold the captured values.
 */
class MavlinkTask : app.coroutines.flow.NullaryFunction {
    /**
     * Decides how disabledId and block are read in invoke; their roles differ from one kind to the
     * next.
     */
    val kind: Int
    val disabledId: Any?
    val block: Any?

    constructor(kind: Int, disabledId: Any?, block: Any?) {
        this.kind = kind
        this.disabledId = disabledId
        this.block = block
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // disabledId is the service and block the failure cause; the action is built and
                // run at once.
                SwitchToRc7Action(this.disabledId as MavlinkService, this.block as LinkFailureCause)()
                return Unit
            }
            11 -> {
                (this.disabledId as Ref.ObjectRef<Any?>).element = (this.block as () -> Any?).invoke()
                return Unit
            }
            15 -> {
                // Only builds the path filesDir/datastore/settings.preferences_pb; nothing is
                // created or read on disk here.
                return File(
                    (this.disabledId as Context).applicationContext.filesDir,
                    "datastore/" + "settings" + ".preferences_pb"
                )
            }
            17 -> {
                val channel: Channel<Any?> = this.disabledId as Channel<Any?>
                val obj: Any? = this.block

                // trySend never suspends; if the channel is full or closed, the value is dropped
                // and the returned result is ignored.
                channel.trySend(obj)

                return Unit
            }
            24 -> {
                val updateInfo = this.block as UpdateInfo

                (this.disabledId as (UpdateInfo) -> Any?).invoke(updateInfo)
                return Unit
            }
            25 -> {
                (this.disabledId as () -> Any?).invoke()
                (this.block as () -> Any?).invoke()

                return Unit
            }
            // home's: the feedback form's situation label picks its situation
            29 -> {
                (this.block as androidx.compose.runtime.MutableState<Any?>).value = this.disabledId
                return Unit
            }
        }
        // The SheetChoice toggle (the other kinds' default) waits in MavlinkTaskMovedCases: nothing builds it yet.
        return Unit
    }
}
