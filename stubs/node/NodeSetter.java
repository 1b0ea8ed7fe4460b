// Stand-in for a Compose ui ComposeUiNode setter under an invented name: a twin of j2.ly_2 / j2.e_2 (both implement it).
package node;

public interface NodeSetter {
}
