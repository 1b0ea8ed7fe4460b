// Stand-in for Compose foundation's Box measure policy under an invented name: the same as s.g_2.case_.
package ui.layout;

public final class BoxLayout {
    private BoxLayout() {
    }

    public static measure.MeasurePolicy boxMeasure(k1.ly_2 alignment, boolean propagateMinConstraints) {
        return (measure.MeasurePolicy) s.g_2.case_(alignment, propagateMinConstraints);
    }

    /** Box(modifier): an empty box node. */
    public static void box(k1.k_2 modifier, w0.i_2 composer, int changed) {
        s.g_2.for_(modifier, composer, changed);
    }

    public static measure.LayoutPolicy policy(k1.ly_2 alignment, boolean propagateMinConstraints) {
        return (measure.LayoutPolicy) s.g_2.case_(alignment, propagateMinConstraints);
    }

    /** The Box measure policy (rememberBoxMeasurePolicy) under the name the status centre uses. */
    public static measure.LayoutPolicy alignTo(k1.ly_2 alignment, boolean propagateMinConstraints) {
        return (measure.LayoutPolicy) s.g_2.case_(alignment, propagateMinConstraints);
    }

    /** The Box measure policy under the HUD overlay's name. */
    public static measure.LayoutPolicy layoutFor(k1.ly_2 alignment, boolean propagateMinConstraints) {
        return (measure.LayoutPolicy) s.g_2.case_(alignment, propagateMinConstraints);
    }

    /** The Box measure policy under the throttle gauge's name. */
    public static app.measure.LayoutPolicy boxPolicy(k1.ly_2 alignment, boolean propagateMinConstraints) {
        return (app.measure.LayoutPolicy) s.g_2.case_(alignment, propagateMinConstraints);
    }

    /** the mission panel's names: maybeCachedBoxMeasurePolicy and Box(modifier) */
    public static measure.MeasurePolicy rememberBoxLayout(k1.ly_2 alignment, boolean propagateMinConstraints) {
        return boxMeasure(alignment, propagateMinConstraints);
    }

    public static void Box(k1.k_2 modifier, w0.i_2 composer, int changed) {
        box(modifier, composer, changed);
    }
}
