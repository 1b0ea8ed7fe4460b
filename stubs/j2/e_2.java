// Stand-in for Compose ui's ComposeUiNode.ApplyOnDeactivatedNodeAssertion (a Function1 of the node; it checks
// nothing here): j2.ja_2.break_.
package j2;

public final class e_2 implements kotlin.jvm.functions.Function1<Object, Object>, node.NodeSetter, node.NodeApplier, node.NodeAction, app.color.ComposerKeyBlock, colors.ComposerKeyBlock, app.ui.color.ColorKeyBlock {
    @Override
    public Object invoke(Object node) {
        return kotlin.Unit.INSTANCE;
    }
}
