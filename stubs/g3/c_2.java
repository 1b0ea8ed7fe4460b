// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.c_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class c_2 {
    public Object case_;
    public Object for_;
    public Object new_;
    public Object try_;
    public Object case_() { return null; }
    public Object new_() { return null; }
}
