// Stand-in for a Compose ui ComposeUiNode update block under another invented name: j2.e_2 implements it.
package node;

public interface NodeAction {
}
