// Stand-in for Compose ui node (androidx.compose.ui.node) (j2.s_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j2;

public interface s_2 {
}
