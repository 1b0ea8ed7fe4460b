// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.ja_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class ja_2 {
    public Object this_;
}
