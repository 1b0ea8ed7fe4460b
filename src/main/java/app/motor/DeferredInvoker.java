/*
 * Stores the arguments for one of two layout calls so that either call can be made later as a
 * two-argument function. The constructor used sets $switch_field. The first constructor stores
 * motor layout arguments and sets it to 0. The second stores a flag plus seven NullaryFunction
 * callbacks and sets it to 1. invoke casts each stored field back to its type and forwards them,
 * with the Composer it receives, to MotorLayout or to HomeLayout.
 */
package app.motor;

import app.compose2.Composer;
import app.compose2.RecomposeScopeKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.home.HomeScreenKt;
import k1.Modifier2;
import kotlin.Function;
import kotlin.Unit;
import p1.NackFrame;

public final class DeferredInvoker implements BinaryFunction {
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ Object f$3;
    public final /* synthetic */ Function f$4;
    public final /* synthetic */ Function f$5;
    public final /* synthetic */ boolean f$6;
    /**
     * Holds the eighth forwarded argument: a NackFrame in mode 0, or the last NullaryFunction
     * (content) in mode 1.
     */
    public final /* synthetic */ Object func;
    public final /* synthetic */ int $switch_field;

    /**
     * The trailing int is accepted but never stored.
     */
    public /* synthetic */ DeferredInvoker(MotorState state, Modifier2 modifier, RfuUiState uiState, FileSource source, BinaryFunction deferState, BinaryFunction deferEvent, boolean z, NackFrame func2, int i) {
        this.$switch_field = 0;
        this.f$0 = state;
        this.f$1 = modifier;
        this.f$2 = uiState;
        this.f$3 = source;
        this.f$4 = deferState;
        this.f$5 = deferEvent;
        this.f$6 = z;
        this.func = func2;
    }

    /**
     * The boolean is kept in f$6 and passed first to HomeLayout, so field order differs from
     * argument order here.
     */
    public /* synthetic */ DeferredInvoker(boolean z, NullaryFunction value, NullaryFunction checksum, NullaryFunction step, NullaryFunction type, NullaryFunction overwrite, NullaryFunction previous, NullaryFunction context, int i) {
        this.$switch_field = 1;
        this.f$6 = z;
        this.f$0 = value;
        this.f$1 = checksum;
        this.f$2 = step;
        this.f$3 = type;
        this.f$4 = overwrite;
        this.f$5 = previous;
        this.func = context;
    }

    @Override
    public final Object invoke(Object view, Object context) {
        switch (this.$switch_field) {
            case 0:
                MotorState state = (MotorState) this.f$0;
                Modifier2 modifier = (Modifier2) this.f$1;
                RfuUiState uiState = (RfuUiState) this.f$2;
                FileSource source = (FileSource) this.f$3;
                BinaryFunction deferState = (BinaryFunction) this.f$4;
                BinaryFunction deferEvent = (BinaryFunction) this.f$5;
                NackFrame result = (NackFrame) this.func;
                Composer composer = (Composer) view;
                ((Integer) context).intValue();
                // The changed flags come from a fixed constant passed through updateChangedFlags,
                // not from the caller's Integer.
                MotorLayoutKt.MotorLayout(state, modifier, uiState, source, deferState, deferEvent, this.f$6, result, composer, RecomposeScopeKt.updateChangedFlags(1794049));
                return Unit.INSTANCE;
            // Covers mode 1 and any value other than 0.
            default:
                NullaryFunction caption = (NullaryFunction) this.f$0;
                NullaryFunction settings = (NullaryFunction) this.f$1;
                NullaryFunction deviceLabel = (NullaryFunction) this.f$2;
                NullaryFunction status = (NullaryFunction) this.f$3;
                NullaryFunction progress = (NullaryFunction) this.f$4;
                NullaryFunction log = (NullaryFunction) this.f$5;
                NullaryFunction content = (NullaryFunction) this.func;
                Composer composer2 = (Composer) view;
                ((Integer) context).intValue();
                HomeScreenKt.HomeLayout(this.f$6, caption, settings, deviceLabel, status, progress, log, content, composer2, RecomposeScopeKt.updateChangedFlags(224641));
                return Unit.INSTANCE;
        }
    }
}
