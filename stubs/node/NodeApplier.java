// Stand-in for a Compose ui ComposeUiNode update block under an invented name: a twin of j2.e_2 (which implements it).
package node;

public interface NodeApplier {
}
