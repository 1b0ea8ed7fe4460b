/*
 * Builds a HashTable node from a flag, owner, pulse, trigger and spec, and refreshes an existing
 * node in place on update. equals and hashCode cover all five values, with spec compared by
 * identity.
 */
package binding

import app.coroutines.flow.UnaryFunction
import node.LayoutNodes
import node.NodeElement
import owner.NodeOwner
import trigger.Trigger

internal class PulseNode(
    private val flag: Boolean,
    private val owner: NodeOwner?,
    private val pulse: Boolean,
    private val trigger: Trigger,
    private val spec: UnaryFunction,
) : NodeElement<HashTable>() {

    override fun create(): HashTable {
        return HashTable(
            flag = flag,
            owner = owner,
            action = pulse,
            finish = trigger,
            spec = spec,
        )
    }

    override fun update(node: HashTable) {
        // Only a changed flag marks the node dirty for layout; owner, pulse, trigger and the
        // handler are pushed on every update regardless.
        if (node.flag != flag) {
            node.flag = flag
            LayoutNodes.markDirty(node)
        }

        node.handler = spec
        node.update(owner, null, false, pulse, null, trigger, node.spec)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PulseNode
        // Two distinct spec instances never compare equal here, even when spec's own equals would
        // say they are.
        return flag == other.flag &&
            owner == other.owner &&
            pulse == other.pulse &&
            trigger == other.trigger &&
            spec === other.spec
    }

    // The fixed null and false arguments still take their slots in the hash.
    override fun hashCode(): Int {
        var result = flag.hashCode()
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result
        result = 31 * result + false.hashCode()
        result = 31 * result + pulse.hashCode()
        result = 31 * result + trigger.hashCode()
        return 31 * result + spec.hashCode()
    }
}
