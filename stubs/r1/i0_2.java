// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.i0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class i0_2 {
    public Object catch_(float a0) { return null; }
    public Object this_(float a0) { return null; }
    public static Object throw_(long a0) { return null; }
    public void try_(float a0) { }
}
