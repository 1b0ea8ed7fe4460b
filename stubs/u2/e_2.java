// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.e_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class e_2 {
    public Object break_;
    public int goto_;
    public int this_;
    public Object case_() { return null; }
    public void try_(int a0) { }
}
