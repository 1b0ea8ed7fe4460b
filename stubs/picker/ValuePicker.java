// Stand-in for Compose animation's AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label,
// contentKey, content) under an invented name: nothing animates, so the content shows the target state at once.
package picker;

public final class ValuePicker {
    private ValuePicker() {
    }

    @SuppressWarnings("unchecked")
    public static void show(Object targetState, k1.k_2 modifier, app.coroutines.flow.UnaryFunction transitionSpec,
            Object contentAlignment, String label, Object contentKey, Object content, w0.i_2 composer, int changed,
            int defaults) {
        composer.t(java.util.Objects.hashCode(targetState));
        if (content instanceof kotlin.jvm.functions.Function4) {
            // The content's receiver is its AnimatedContentScope (an AnimatedVisibilityScope, j.w_2).
            ((kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>) content).invoke(new j.w_2(),
                    targetState, composer, 0);
        } else {
            ((kotlin.jvm.functions.Function3<Object, Object, Object, Object>) content).invoke(targetState, composer, 0);
        }
        composer.endGroup(false);
    }
}
