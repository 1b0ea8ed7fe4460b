// Stand-in for Compose animation (androidx.compose.animation) (j.a1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class a1_2 {
    /** SizeTransform(clip, sizeAnimationSpec) */
    public a1_2(boolean clip, Object sizeAnimationSpec) { }
}
