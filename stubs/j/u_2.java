// Stand-in for Compose animation's AnimatedVisibility (androidx.compose.animation) (j.u_2 under its R8 name): while
// visible, its content is composed in a node of its own (no animation); enter and exit transitions are ignored.
package j;

public final class u_2 {
    private u_2() {
    }

    /** AnimatedVisibility(visible, modifier, enter, exit, label, content) */
    public static void try_(boolean visible, k1.k_2 modifier, Object enter, Object exit, String label, e1.ne content,
            w0.i_2 composer, int changed, int defaults) {
        if (!visible) {
            return;
        }
        j2.LayoutNode.start(composer, modifier);
        content.invoke(new w_2(), composer, Integer.valueOf(changed >> 3 & 0x70));
        composer.endNode();
    }
}
