/*
 * Builds a ViewUtils node from a TriState mode, owner, optional key, focus, source trigger and
 * config, and refreshes it in place on update. The sync and abort arguments are fixed at false and
 * null, so equals and hashCode are built from the six constructor values.
 */
package binding

import app.coroutines.flow.NullaryFunction
import node.LayoutNodes
import node.NodeElement
import owner.NodeOwner
import param.ParamController
import ui.toggle.TriState
import trigger.Trigger

internal class ValueNode(
    private val mode: TriState,
    private val owner: NodeOwner?,
    private val key: ParamController?,
    private val focus: Boolean,
    private val source: Trigger,
    private val config: NullaryFunction,
) : NodeElement<ViewUtils>() {

    override fun create(): ViewUtils {
        val result = ViewUtils(
            owner = owner,
            handle = key,
            syncWithCurrent = false,
            action = focus,
            actionAbort = null,
            finish = source,
            config = config,
        )
        // mode is assigned as a property after construction, the same property that update
        // compares and writes.
        result.mode = mode
        return result
    }

    override fun update(node: ViewUtils) {
        // mode is compared by identity here and in equals, so only a different TriState instance
        // marks the node dirty for layout.
        if (node.mode !== mode) {
            node.mode = mode
            LayoutNodes.markDirty(node)
        }

        node.update(owner, key, false, focus, null, source, config)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ValueNode
        return mode === other.mode &&
            owner == other.owner &&
            key == other.key &&
            focus == other.focus &&
            source == other.source &&
            config === other.config
    }

    // The fixed false argument still takes its slot in the hash.
    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + false.hashCode()
        result = 31 * result + focus.hashCode()
        result = 31 * result + source.hashCode()
        return 31 * result + config.hashCode()
    }
}
