/*
 * Captures a k1.k_2, a long and two objects. When invoked with a composer, it calls
 * SliderHelpers.Thumb for kind 0 or ChartView.drawChart otherwise, then returns pa.r_2.for_. Which
 * constructor builds the instance fixes kind, and in both forms p2 is only null-checked.
 */
package app.ui.components;

import chart.ChartConfig;
import chart.ChartView;
import chart.Pane;

/**
 * Lambda composable com duas formas:
 * kind 0: SliderHelpers.Thumb. kind 1: ChartView.drawChart.
 */
public final class ScopeDispatchLambda implements app.coroutines.flow.BinaryFunction {
    public final k1.k_2 host;
    public final long id;
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Thumb form. The trailing int is discarded, and the long becomes Thumb's second argument.
     */
    public ScopeDispatchLambda(k1.k_2 modifier, long id, e1.ne color, e1.ne map, int ignored) {
        this.kind = 0;
        this.host = modifier;
        this.id = id;
        this.first = color;
        this.second = map;
    }

    /**
     * Chart form. The parameter called modifier is the long passed as drawChart's second argument,
     * and anchorMode is the k1.k_2 passed fourth.
     */
    public ScopeDispatchLambda(Pane contentDescription, long modifier, ChartConfig precision, k1.k_2 anchorMode, int ignored) {
        this.kind = 1;
        this.first = contentDescription;
        this.id = modifier;
        this.second = precision;
        this.host = anchorMode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                e1.ne iconResId = (e1.ne) first;
                e1.ne key = (e1.ne) second;
                p2.getClass();
                // The flags come from fixed constants, 3457 here and 3073 below, not from a
                // captured value. Both are odd, so the low bit is always set.
                int _changed = w0.j_2.volatile_(3457);
                SliderHelpers.Thumb(host, id, iconResId, key, (w0.i_2) p1, _changed);
                break;
            }
            default: {
                Pane chartId = (Pane) first;
                ChartConfig label = (ChartConfig) second;
                p2.getClass();
                int _changed = w0.j_2.volatile_(3073);
                ChartView.drawChart(chartId, id, label, host, (w0.i_2) p1, _changed);
                break;
            }
        }
        return pa.r_2.for_;
    }
}
