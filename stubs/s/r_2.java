// Stand-in for Compose foundation layout (androidx.compose.foundation.layout) (s.r_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package s;

public class r_2 implements app.ui.layout.ColumnContentScope {
    public static s.r_2 for_ = new s.r_2();

    /** ColumnScope weight(modifier, 1f) (fill): the child takes the column's remaining height. */
    public static k1.AnyModifier for_(k1.k_2 modifier) {
        return k1.Combined.of(modifier, new w0_2(1f, true));
    }
}
