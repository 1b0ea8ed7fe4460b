// Stand-in for Compose ui graphics vector (androidx.compose.ui.graphics.vector) (x1.e0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package x1;

public class e0_2 {
}
