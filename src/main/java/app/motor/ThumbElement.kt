/*
 * Carries a switch thumb's interaction source, checked state and animation spec into a ThumbNode.
 * create builds a node whose sizes are still unknown. update copies in new values, asks for a
 * remeasure when checked flips, and creates the size animatables once real sizes exist.
 */
package app.motor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateMeasurement

internal data class ThumbElement(
    val interactionSource: MutableInteractionSource,
    val checked: Boolean,
    val animationSpec: AnimationSpec<Float>
) : ModifierNodeElement<ThumbNode>() {
    override fun create(): ThumbNode {
        val node = ThumbNode()
        node.interactionSource = this.interactionSource
        node.checked = this.checked
        node.animationSpec = this.animationSpec
        node.endSizeValue = Float.NaN
        node.startSizeValue = Float.NaN
        return node
    }

    override fun update(node: ThumbNode) {
        node.interactionSource = this.interactionSource
        // Compared before checked is overwritten, since afterwards the flip could no longer be
        // detected.
        if (node.checked != this.checked) {
            node.invalidateMeasurement()
        }
        node.checked = this.checked
        node.animationSpec = this.animationSpec
        // Each Animatable is built at most once, and only after its size value stops being NaN,
        // the marker that create sets.
        if (node.startSize == null && !java.lang.Float.isNaN(node.startSizeValue)) {
            node.startSize =
                Animatable(node.startSizeValue)
        }
        if (node.endSize == null && !java.lang.Float.isNaN(node.endSizeValue)) {
            node.endSize =
                Animatable(node.endSizeValue)
        }
    }
}
