// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.b under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class b {
    public b() { }
    public b(android.graphics.DashPathEffect a0) { }
}
