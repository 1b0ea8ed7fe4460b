// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.f_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class f_2 {
    public f_2() { }
    public f_2(int a0, long a1) { }
}
