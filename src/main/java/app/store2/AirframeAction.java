package app.store2;

import pa.e_2;
import pa.r_2;

import com.seldetec.drtview.data.AirframeConfig;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.home.HomeScreenKt;
import app.ui.components.RotorLayout;

import modifier.Modifier2;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Field names are shifted: the first constructor argument is stored in arg7, the second in arg0,
 * and so on. invoke reads them by field name.
 */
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

    /**
     * The caller picks kind. Its arguments must suit the casts in the matching invoke branch.
     */
    public AirframeAction(final e_2 arg0, final Object arg1, final Object arg2, final Object arg3, final Object arg4, final Object arg5, final Object arg6, final int flags, final int kind) {
        super();
        this.kind = kind;
        this.arg7 = arg0;
        this.arg0 = arg1;
        this.arg1 = arg2;
        this.arg2 = arg3;
        this.arg3 = arg4;
        this.arg4 = arg5;
        this.arg5 = arg6;
        this.flags = flags;
    }

    /**
     * Always builds kind 1. n is not stored.
     */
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

    public final Object invoke(final Object p1, final Object p2) {
        switch (this.kind) {
            case 0: {
                final OptionalContent videoContentScreen = (OptionalContent)arg7;
                final Composer composer = (Composer)p1;
                ((Number)p2).intValue();
                videoContentScreen.renderBound(arg0, arg1, arg2, arg3, arg4, arg5, composer, ComposerKt.updateChangedFlags(this.flags) | 0x1);
                break;
            }
            case 1: {
                // The raw flags go in the last position, while the changed-flags argument is
                // always updateChangedFlags(1).
                RotorLayout.draw((AirframeConfig)arg7, (Modifier2)arg0, (Set)arg1, (Set)arg2, (UnaryFunction)arg3, (List)arg4, (Map)arg5, (Composer)p1, ComposerKt.updateChangedFlags(1), this.flags);
                break;
            }
            // Any kind other than 0 or 1 lands here. It needs six NullaryFunction values, with the
            // seventh being the Modifier2.
            default: {
                HomeScreenKt.ActionButtons((NullaryFunction)arg7, (NullaryFunction)arg0, (NullaryFunction)arg1, (NullaryFunction)arg2, (NullaryFunction)arg3, (NullaryFunction)arg4, (Modifier2)arg5, (Composer)p1, ComposerKt.updateChangedFlags(this.flags | 0x1));
                break;
            }
        }
        return r_2.for_;
    }
}
