// Stand-in for Compose animation's AnimatedContent under another invented name (the arming guide's outcome line):
// hands on to picker.ValuePicker.show (the content shows the target state at once).
package animation;

public final class AnimatedContents {
    private AnimatedContents() {
    }

    /** AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content) */
    public static void animatedContent(Object targetState, k1.k_2 modifier, Object transitionSpec, Object contentAlignment,
            String label, Object contentKey, Object content, w0.i_2 composer, int changed, int defaults) {
        picker.ValuePicker.show(targetState, modifier, null, contentAlignment, label, contentKey, content, composer,
                changed, defaults);
    }
}
