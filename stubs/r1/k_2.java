// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.k_2 under its R8 name): Canvas; the one
// implementation is r1.o_2 (AndroidCanvas over a platform canvas).
package r1;

public class k_2 {
}
