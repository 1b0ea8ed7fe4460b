// Stand-in for Compose ui text font (androidx.compose.ui.text.font) (y2.ne under its R8 name): the members its callers use; it draws, measures and animates nothing.
package y2;

public class ne {
}
