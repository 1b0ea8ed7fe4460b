/*
 * Captures the arguments of one RotorLayout.draw call so that the call can run later as a
 * two-argument function. The constructor stores an AirframeConfig, a Modifier2, two sets, a
 * UnaryFunction, a list, a map and a flags value, and it fixes kind at 1. invoke casts the stored
 * values back, passes its first argument as the Composer, and returns r_2.for_.
 */
package app.store2;

import pa.e_2;
import pa.r_2;

import com.seldetec.drtview.data.AirframeConfig;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.ui.components.RotorLayout;

import modifier.Modifier2;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AirframeAction implements BinaryFunction {

    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg7;

    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public final int flags;

    public AirframeAction(final AirframeConfig arg7, final Modifier2 arg0, final Set arg2, final Set arg3, final UnaryFunction arg4, final List arg5, final Map arg6, final int n, final int flags) {
        super();
        this.kind = 1;
        this.arg7 = arg7;
        this.arg0 = arg0;
        this.arg1 = arg2;
        this.arg2 = arg3;
        this.arg3 = arg4;
        this.arg4 = arg5;
        this.arg5 = arg6;
        this.flags = flags;
    }

    /**
     * The second argument is ignored, and only kind 1 reaches a draw call.
     */
    public final Object invoke(final Object p1, final Object p2) {
        switch (this.kind) {
            case 1: {
                // ComposerKt.updateChangedFlags(1) is passed as the changed mask, while the stored
                // flags go through unchanged.
                RotorLayout.draw((AirframeConfig)arg7, (Modifier2)arg0, (Set)arg1, (Set)arg2, (UnaryFunction)arg3, (List)arg4, (Map)arg5, (Composer)p1, ComposerKt.updateChangedFlags(1), this.flags);
                break;
            }
            default:
                // kinds 0 and 2 (nothing constructs them) are in AirframeActionMovedCases
                throw new IllegalStateException("AirframeAction kind " + this.kind);
        }
        return r_2.for_;
    }
}
