/*
 * A modifier element that installs an offset function on an OffsetNode, always with rtlAware set
 * to true. Equality compares the function by reference, so two modifiers built from distinct
 * function objects are unequal even if those objects compare equal.
 */
package ui.layout;

import app.coroutines.flow.UnaryFunction;

import modifier.UiNode;

import node.LayoutNodes;
import node.ModifierElement;

final class OffsetPxModifier extends ModifierElement {
    public final UnaryFunction offset;

    public OffsetPxModifier(final UnaryFunction offset) {
        this.offset = offset;
    }

    @Override
    public final void applyTo(final UiNode node) {
        final OffsetNode offsetNode = (OffsetNode) node;
        final UnaryFunction current = offsetNode.offset;
        final UnaryFunction b = this.offset;
        // The node is invalidated only when the function object changes or rtlAware was false.
        // Reapplying the same function to a node whose rtlAware is already true skips the
        // invalidation.
        if (current != b || !offsetNode.rtlAware) {
            LayoutNodes.requireNode(offsetNode).invalidate(false);
        }
        offsetNode.offset = b;
        offsetNode.rtlAware = true;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        Object value;
        if (other instanceof OffsetPxModifier) {
            value = other;
        }
        else {
            value = null;
        }
        if (value == null) {
            return false;
        }
        final OffsetPxModifier offsetPxModifier = (OffsetPxModifier) value;
        return this.offset == offsetPxModifier.offset;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is 1231, which matches the constant rtlAware. The function's own
        // hashCode keeps equal modifiers hashing alike.
        return Boolean.hashCode(true) + this.offset.hashCode() * 31;
    }

    @Override
    public final UiNode createNode() {
        final OffsetNode offsetNode = new OffsetNode();
        offsetNode.offset = this.offset;
        offsetNode.rtlAware = true;
        return offsetNode;
    }

    @Override
    public final String toString() {
        return "OffsetPxModifier(offset=" + this.offset + ", rtlAware=true)";
    }
}
