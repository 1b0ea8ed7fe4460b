// Stand-in for Compose ui layout (androidx.compose.ui.layout) (h2.c_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package h2;

public class c_2 {
}
