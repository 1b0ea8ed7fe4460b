/*
 * Element that builds a StateBindingNode for its key and source on create and rebinds an existing
 * one on update. Equality and hashing depend on both key and source.
 */
package app.state

import core.Density
import element.ParameterPanel

private class StateBinding(
    val key: StateKey,
    val source: ServiceHealth?,
) : ParameterPanel() {

    // Rebinds an existing node to this element's key and holder.
    override fun update(node: Density) {
        node as StateBindingNode
        node.state = key
        // The node lets go of its old holder before the holder is swapped.
        if (node.holder.owner === node) {
            node.holder.owner = null
        }
        // A null source gives the node a fresh ServiceHealth on every update.
        if (source == null) {
            node.holder = ServiceHealth()
        } else if (source != node.holder) {
            node.holder = source
        }
        // Only an active node claims its holder, clears the value and pending state, and stamps
        // the current timestamp.
        if (node.active) {
            val holder = node.holder
            holder.owner = node
            holder.value = null
            node.pending = null
            holder.action = PendingAction(1, node)
            val primary = node.currentTimestamp()
            holder.timestamp = primary
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is StateBinding) return false
        return other.key == key && other.source == source
    }

    override fun hashCode(): Int {
        // For example, a key hash of 2 with a null source gives 62.
        return key.hashCode() * 31 + (source?.hashCode() ?: 0)
    }

    override fun create(): Density {
        return StateBindingNode(key, source)
    }
}
