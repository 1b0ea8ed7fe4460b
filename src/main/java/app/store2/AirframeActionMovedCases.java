package app.store2;

import pa.e_2;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.NullaryFunction;
import app.home.HomeScreenKt;

import modifier.Modifier2;

/**
 * AirframeAction's kinds that no file of the program constructs (its e_2 constructor has no caller): kind 0 (an
 * OptionalContent's bound render) and the default kind (HomeScreenKt.ActionButtons of an older home screen), moved
 * verbatim aside from AirframeAction.java (left out: HomeScreenKt.ActionButtons takes () -> Unit actions, and the
 * default kind passes them as NullaryFunction, which is no Function0).
 */
final class AirframeActionMovedCases {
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
    public AirframeActionMovedCases(final e_2 arg0, final Object arg1, final Object arg2, final Object arg3, final Object arg4, final Object arg5, final Object arg6, final int flags, final int kind) {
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

    public final Object invoke(final Object p1, final Object p2) {
        switch (this.kind) {
            case 0: {
                final OptionalContent videoContentScreen = (OptionalContent)arg7;
                final Composer composer = (Composer)p1;
                ((Number)p2).intValue();
                videoContentScreen.renderBound(arg0, arg1, arg2, arg3, arg4, arg5, composer, ComposerKt.updateChangedFlags(this.flags) | 0x1);
                break;
            }
            // Any kind other than 0 or 1 lands here. It needs six NullaryFunction values, with the
            // seventh being the Modifier2.
            default: {
                HomeScreenKt.ActionButtons((NullaryFunction)arg7, (NullaryFunction)arg0, (NullaryFunction)arg1, (NullaryFunction)arg2, (NullaryFunction)arg3, (NullaryFunction)arg4, (Modifier2)arg5, (Composer)p1, ComposerKt.updateChangedFlags(this.flags | 0x1));
                break;
            }
        }
        return pa.r_2.for_;
    }
}
