// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.a0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class a0_2 {
    public a0_2() { }
    public a0_2(java.util.ArrayList a0, java.util.ArrayList a1, long a2, long a3, int a4) { }
}
