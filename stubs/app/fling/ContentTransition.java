// Stand-in for Compose animation's AnimatedContent under the mission panel's invented name: no animation; the content
// (w0's composable lambda of (AnimatedContentScope, target, composer, changed)) is composed for the current target.
package app.fling;

public final class ContentTransition {
    private ContentTransition() {
    }

    public static void AnimatedPanel(Object targetState, k1.k_2 modifier, Object transitionSpec, Object contentAlignment,
            String label, Object contentKey, Object content, w0.i_2 composer, int changed, int defaults) {
        composer.startReplaceableGroup(targetState == null ? 0 : targetState.hashCode());
        ((kotlin.jvm.functions.Function4) content).invoke(new j.g_2(), targetState, composer, 0);
        composer.endReplaceableGroup(false);
    }
}
