// Stand-in for Compose animation (androidx.compose.animation) (j.w_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class w_2 extends g_2 implements fling.ui.GradientNode {
}
