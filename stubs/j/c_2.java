// Stand-in for Compose animation (androidx.compose.animation) (j.c_2 under its R8 name): the members its callers use;
// it draws, measures and animates nothing. for_ is AnimatedContent (picker.ValuePicker.show is its invented twin).
package j;

public class c_2 {
    public static int new_;

    /** AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content): nothing
     * animates, so the content shows the target state at once. */
    public static void for_(Object targetState, k1.k_2 modifier, db.d_2 transitionSpec, Object contentAlignment,
            String label, Object contentKey, Object content, w0.i_2 composer, int changed, int defaults) {
        picker.ValuePicker.show(targetState, modifier, null, contentAlignment, label, contentKey, content, composer,
                changed, defaults);
    }
}
