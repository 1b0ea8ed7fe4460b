// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.ne under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class ne {
    public static u2.ja_2 for_ = new u2.ja_2();
}
