/*
 * Builds a CommandResult node from an owner, optional handle, focus and config, then sets its
 * flag, and refreshes that node in place on update. The sync, abort and finish arguments are
 * always false, null and null, so only the five constructor values feed equals and hashCode.
 */
package binding

import app.coroutines.flow.NullaryFunction
import node.LayoutNodes
import node.NodeElement
import owner.NodeOwner
import param.ParamController

internal class ToggleNode(
    private val flag: Boolean,
    private val owner: NodeOwner?,
    private val handle: ParamController?,
    private val focus: Boolean,
    private val config: NullaryFunction,
) : NodeElement<CommandResult>() {

    override fun create(): CommandResult {
        val result = CommandResult(
            owner = owner,
            handle = handle,
            syncWithCurrent = false,
            action = focus,
            actionAbort = null,
            finish = null,
            config = config,
        )
        // flag is not a constructor argument, so it is assigned once the node exists.
        result.flag = flag
        return result
    }

    override fun update(node: CommandResult) {
        // A changed flag marks the node dirty for layout; the other values are passed to
        // node.update every time.
        if (node.flag != flag) {
            node.flag = flag
            LayoutNodes.markDirty(node)
        }

        node.update(owner, handle, false, focus, null, null, config)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ToggleNode
        // config is compared by reference, so an equal but distinct config still counts as a
        // change.
        return flag == other.flag &&
            owner == other.owner &&
            handle == other.handle &&
            focus == other.focus &&
            config === other.config
    }

    // The fixed false and null arguments still take their slots in the hash.
    override fun hashCode(): Int {
        var result = flag.hashCode()
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (handle?.hashCode() ?: 0)
        result = 31 * result + false.hashCode()
        result = 31 * result + focus.hashCode()
        result = 31 * result
        return 31 * result + config.hashCode()
    }
}
