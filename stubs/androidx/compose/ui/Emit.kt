// Stand-in helper for source-level composables: emits one layout node (j2.LayoutNode) on the composition running
// now, runs its content inside it, and closes it; outside a composition the content just runs.
package androidx.compose.ui

internal inline fun emitNode(modifier: k1.k_2, policy: Any?, setUp: (j2.LayoutNode) -> Unit = {}, content: () -> Unit = {}) {
    val composer = w0.i_2.current()
    if (composer == null) {
        content()
        return
    }
    val node = j2.LayoutNode.start(composer, modifier)
    node.measurePolicy = policy
    setUp(node)
    content()
    composer.endNode()
}
