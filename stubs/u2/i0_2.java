// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.i0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class i0_2 {
    /** measure(text, style): the packed size (width high, height low); nothing is laid out here, so 0 x 0. */
    public long measure(String text, k0_2 style) {
        return 0L;
    }
}
