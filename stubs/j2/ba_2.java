// Stand-in for Compose ui's ComposeUiNode.Constructor (a Function0 that makes the node): j2.ja_2.new_.
package j2;

public final class ba_2 implements node.NodeFactory, app.color.ColorSpec, node.ColorSpec, colors.ColorSpec, app.ui.node.ColorSpec {
    @Override
    public Object invoke() {
        return new LayoutNode();
    }
}
