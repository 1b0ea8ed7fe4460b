// Stand-in for Compose ui text input (androidx.compose.ui.text.input) (z2.u_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package z2;

public class u_2 {
}
