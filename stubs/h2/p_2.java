// Stand-in for Compose ui layout (androidx.compose.ui.layout) (h2.p_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package h2;

public class p_2 {
    public Object class_() { return null; }
    public Object volatile_(h2.p_2 a0, boolean a1) { return null; }
}
