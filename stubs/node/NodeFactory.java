// Stand-in for Compose ui's ComposeUiNode.Constructor under an invented name: a twin of j2.ba_2 (which implements it).
package node;

public interface NodeFactory extends kotlin.jvm.functions.Function0<Object> {
}
