// Stand-in for Compose ui platform (androidx.compose.ui.platform) (k2.h2_2 under its R8 name): SoftwareKeyboardController;
// its one implementation is k2.h1_2 (hide = for_, show = new_).
package k2;

public class h2_2 {
}
