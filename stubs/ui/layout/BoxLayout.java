// Stand-in for Compose foundation's Box measure policy under an invented name: the same as s.g_2.case_.
package ui.layout;

public final class BoxLayout {
    private BoxLayout() {
    }

    public static measure.LayoutPolicy policy(k1.ly_2 alignment, boolean propagateMinConstraints) {
        return (measure.LayoutPolicy) s.g_2.case_(alignment, propagateMinConstraints);
    }
}
