/*
 * A modifier element that carries a positive width-to-height ratio into an AspectRatioNode.
 * createNode builds a new node with the ratio, and applyTo copies the ratio into an existing node.
 * Equality and hashing depend only on the ratio.
 */
package ui.layout;

import modifier.UiNode;

import node.ModifierElement;

import util.ArgumentChecks;

final class AspectRatioModifier extends ModifierElement {
    public final float aspectRatio;

    public AspectRatioModifier(final float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Zero, a negative ratio or NaN fails this test and is reported through ArgumentChecks.
        // The field has already been assigned by then.
        if (aspectRatio > 0.0f) {
            return;
        }
        ArgumentChecks.illegalArgument("aspectRatio " + aspectRatio + " must be > 0");
    }

    @Override
    public final void applyTo(final UiNode node) {
        ((AspectRatioNode) node).aspectRatio = this.aspectRatio;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        AspectRatioModifier value;
        if (other instanceof AspectRatioModifier) {
            value = (AspectRatioModifier) other;
        }
        else {
            value = null;
        }
        if (value == null || this.aspectRatio != value.aspectRatio) {
            return false;
        }
        ((AspectRatioModifier) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(false) is the fixed value 1237, so the hash is 1237 plus 31 times the
        // ratio's float hash.
        return Boolean.hashCode(false) + Float.hashCode(this.aspectRatio) * 31;
    }

    @Override
    public final UiNode createNode() {
        final AspectRatioNode aspectRatioNode = new AspectRatioNode();
        aspectRatioNode.aspectRatio = this.aspectRatio;
        return aspectRatioNode;
    }
}
