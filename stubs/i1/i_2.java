// Stand-in for Compose ui (androidx.compose.ui) (i1.i_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package i1;

public class i_2 {
    public app.compose2.ly_2 case_() { return null; }
    public Object getValue() { return null; }
}
