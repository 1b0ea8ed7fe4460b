// Stand-in for Compose ui platform (androidx.compose.ui.platform) (k2.h1_2 under its R8 name): the software-keyboard
// controller that LocalSoftwareKeyboardController hands out (a k2.h2_2): for_() = hide(), new_() = show(). There is
// no input method here, so it only keeps whether the keyboard was last asked to show.
package k2;

public class h1_2 extends h2_2 {
    public boolean shown;

    public void for_() {
        shown = false;
    }

    public void new_() {
        shown = true;
    }
}
