/*
 * Dispatches invoke on kind to one of five UI functions, rebuilding each call from the two stored
 * objects plus the composer passed as the first argument. Kinds outside 4 to 8 make no call, and
 * every path returns pa.r_2.for_.
 */
package app.ui;

import app.map.DroneScreenKt;
import app.map.MapUiHelpers;
import app.map.VideoOverlayKt;
import app.vehicle2.MainViewModel;
import app.video.VideoHealth;

/**
 * Two-argument function selected by kind, with first, second and index cast per kind: the restart lambdas of
 * MapUiHelpers.settingsPanel (4), DroneScreenKt.showConnectionPanel (5) and showConnectionStatus (6), and
 * VideoOverlayKt.StaleVideoMessage (7) and StatusBadge (8); they take o as the composer and ignore o1. The kinds
 * that nothing in the program constructs are moved aside to ActionAdapterMovedCases.
 */
public final class ActionAdapter implements app.coroutines.flow.BinaryFunction {
    /**
     * Set once at construction and read only by the switch in invoke. Any value other than 4 to 8
     * falls through with no call made.
     */
    public final int kind;
    /**
     * Each branch ORs this with 1 before handing it to w0.j_2.volatile_, so the low bit is always
     * set. For example, index 6 becomes 7 and index 7 stays 7.
     */
    public final int index;
    /**
     * The type expected here depends on kind. A value of the wrong type throws ClassCastException
     * only when invoke runs, not at construction. Kind 6 passes it on without a cast.
     */
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 4:
                {
                    MainViewModel viewModel = (MainViewModel) this.first;
                    pa.ne settingsState = (pa.ne) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    MapUiHelpers.settingsPanel(viewModel, settingsState, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
            case 5:
                {
                    x4.i0_2 player = (x4.i0_2) this.first;
                    k1.k_2 modifier = (k1.k_2) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    DroneScreenKt.showConnectionPanel(player, modifier, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
            case 6:
                {
                    k1.k_2 modifier = (k1.k_2) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    int flags = w0.j_2.volatile_(this.index | 1);
                    DroneScreenKt.showConnectionStatus(this.first, modifier, composer, flags);
                    break;
                }
            case 7:
                {
                    VideoHealth health = (VideoHealth) this.first;
                    k1.k_2 modifier = (k1.k_2) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    VideoOverlayKt.StaleVideoMessage(health, modifier, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
            case 8:
                {
                    k1.k_2 modifier = (k1.k_2) this.first;
                    s.f1_2 padding = (s.f1_2) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    VideoOverlayKt.StatusBadge(modifier, padding, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
        }
        // Matched and unmatched kinds return the same value, so a caller cannot tell from the
        // result whether a call was made.
        return pa.r_2.for_;
    }

    /**
     * The parameter order puts index before kind, which differs from the field order, so check the
     * argument order at each call.
     */
    public ActionAdapter(Object first, Object second, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }
}
