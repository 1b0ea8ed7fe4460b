// Stand-in for Compose ui (androidx.compose.ui) (k1.j_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k1;

public class j_2 {
}
