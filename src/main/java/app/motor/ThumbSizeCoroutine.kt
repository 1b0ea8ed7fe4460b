package app.motor

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.geometry.Offset
import app.editor.EditorState
import app.properties.ActionKeys
import app.properties.PropertyKeys

/**
 * One coroutine object, three kinds of work:
 *
 * 0 — animate the node's start-side size animatable to the target value.
 * 1 — the same for the end-side size animatable.
 * 2 — run the editor's offset action with a vertical offset and return the y it reports.
 *
 * Kinds 0 and 1 use the default spec when the node asks for it, else the node's own
 * spec, and do nothing while the animatable is not set up.
 */
class ThumbSizeCoroutine : suspend (Any?) -> Any? {
    val target: Any
    val value: Float
    val kind: Int

    constructor(node: ThumbNode, value: Float, kind: Int) {
        // Only kind 0 or 1 fits a node; any other kind takes the editor branch and fails on the
        // cast.
        this.target = node; this.value = value; this.kind = kind
    }
    constructor(editor: EditorState) {
        this.target = editor; this.value = 0.0f; this.kind = 2
    }

    override suspend fun invoke(input: Any?): Any? {
        when (kind) {
            0, 1 -> {
                val node = target as ThumbNode
                val provider = (if (kind == 0) node.startSize else node.endSize) ?: return Unit
                val spec: AnimationSpec<Float> = if (node.useDefaultSpec) {
                    InspectorCounter.defaultSpec
                } else {
                    node.animationSpec
                }
                provider.animateTo(value, spec)
            }
            else -> {
                val editor = target as EditorState
                // For kind 2 the input must be a Number; it becomes the vertical offset.
                val offset = (input as Number).toFloat()
                @Suppress("UNCHECKED_CAST")
                val scrollBy = checkNotNull(
                    editor.node.config.props[ActionKeys.ScrollByOffset] as (suspend (Offset) -> Offset)?
                )
                // Fails when the required property is missing.
                editor.node.config.require(PropertyKeys.ScrollRange)
                // Only the vertical axis moves; x stays 0.
                val moved = scrollBy(Offset(0.0f, offset))
                return moved.y
            }
        }
        return Unit
    }
}
