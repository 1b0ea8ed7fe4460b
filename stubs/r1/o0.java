// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.o0 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class o0 {
    public o0() { }
    public o0(long a0, java.util.ArrayList a1, java.util.ArrayList a2) { }
}
