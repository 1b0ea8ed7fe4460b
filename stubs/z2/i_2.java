// Stand-in for Compose ui text input (androidx.compose.ui.text.input) (z2.i_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package z2;

public class i_2 extends z_2 {
}
