/*
 * Captures a k1.k_2, an e1.ne and an int, and when invoked calls one of six composables chosen by
 * kind. Every branch passes the same two captures, p1 as the composer, and flags derived the same
 * way, then returns pa.r_2.for_. Only the target function differs between branches.
 */
package app.ui.components;

import app.state2.StateOps;
import app.state2.StateRegistry;

/**
 * Lambda de dados capturados; invoca a composable única do widget na invocação Compose.
 * kind 0: ChartLayouts.drawLegend.
 * kind 1: StateOps.reset.
 * kind 2: StateOps.release.
 * kind 3: StateRegistry.release.
 * kind 4: StateOps.track.
 * kind 5 (default): StateOps.observe.
 */
public final class WidgetInvokeLambda implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final k1.k_2 host;
    public final e1.ne target;
    public final int flags;

    /**
     * kind is not checked, and any value outside 0 to 4 selects StateOps.observe.
     */
    public WidgetInvokeLambda(k1.k_2 modifier, e1.ne state, int flags, int kind) {
        this.kind = kind;
        this.host = modifier;
        this.target = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        w0.i_2 composer = (w0.i_2) p1;
        // p2 is null-checked once, before dispatch, for every kind, and is not used otherwise.
        p2.getClass();
        switch (kind) {
            case 0: {
                // flags | 1 turns an even value into the next odd one, so 0 becomes 1 and 6
                // becomes 7, while odd values pass through unchanged.
                int changedFlags = w0.j_2.volatile_(flags | 1);
                ChartLayouts.drawLegend(host, target, composer, changedFlags);
                break;
            }
            case 1: {
                int changedFlags = w0.j_2.volatile_(flags | 1);
                StateOps.reset(host, target, composer, changedFlags);
                break;
            }
            case 2: {
                int changedFlags = w0.j_2.volatile_(flags | 1);
                StateOps.release(host, target, composer, changedFlags);
                break;
            }
            case 3: {
                int changedFlags = w0.j_2.volatile_(flags | 1);
                StateRegistry.release(host, target, composer, changedFlags);
                break;
            }
            case 4: {
                int changedFlags = w0.j_2.volatile_(flags | 1);
                StateOps.track(host, target, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = w0.j_2.volatile_(flags | 1);
                StateOps.observe(host, target, composer, changedFlags);
                break;
            }
        }
        return pa.r_2.for_;
    }
}
