// Stand-in for Compose ui graphics drawscope (androidx.compose.ui.graphics.drawscope) (t1.ne under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t1;

public class ne {
    public ne() { }
    public ne(float a0, float a1, int a2, int a3, Object a4, int a5) { }
}
