// Stand-in for Compose foundation's Box statics: maybeCachedBoxMeasurePolicy (case_) and Box(modifier) (for_).
package s;

public final class g_2 {
    private g_2() {
    }

    public static app.ui.lambdas.l0_2 case_(k1.ly_2 alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment, propagateMinConstraints);
    }

    /** Box(modifier): an empty box node. */
    public static void for_(k1.k_2 modifier, w0.i_2 composer, int changed) {
        j2.LayoutNode.start(composer, modifier).measurePolicy = case_(k1.v_2.goto_, false);
        composer.endNode();
    }
}
