// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.a_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class a_2 {
    public void case_() { }
    public void goto_(float a0, float a1) { }
    public void this_(float a0, float a1) { }
}
