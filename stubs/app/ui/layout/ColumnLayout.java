// Stand-in for Compose foundation's columnMeasurePolicy under the mission panel's invented name: s.n_2.for_.
package app.ui.layout;

public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static ColumnPolicy rememberColumnPolicy(s.v_2 arrangement, k1.ne alignment, w0.i_2 composer, int changed) {
        return (ColumnPolicy) s.n_2.for_(arrangement, alignment, composer, changed);
    }
}
