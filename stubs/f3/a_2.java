// Stand-in for Compose ui text style (androidx.compose.ui.text.style) (f3.a_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package f3;

public class a_2 {
}
