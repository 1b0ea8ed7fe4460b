// Stand-in for Compose ui input pointer (androidx.compose.ui.input.pointer) (e2.q_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package e2;

public class q_2 {
    public void for_() { }
}
