// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.Path2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class Path2 {
    public Object raw;
    public void moveTo(float a0, float a1) { }
}
