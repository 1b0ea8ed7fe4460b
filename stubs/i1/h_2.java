// Stand-in for Compose ui (androidx.compose.ui) (i1.h_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package i1;

public class h_2 {
    public Object goto_;
    public java.util.Iterator iterator() { return null; }
}
