/*
 * Calls one of nine functions with a composer, chosen by kind. Each branch casts $onTimerEvent and
 * $isPlaying to the types its target takes, then passes $className and a changed word alongside
 * them. The three five-argument constructors take kind from the caller. The remaining constructor
 * fixes kind 5, and in that branch $$changed is an ordinary argument of
 * ServoScreenKt.percentParam.
 */
package app.ui.components;

import app.containers.ContainerComposables;
import app.settings2.ActuatorScreensKt;
import app.settings2.ServoScreenKt;
import app.settings2.SettingsScreens;
import app.vehicle2.OutputChannelField;
import com.seldetec.drtview.data.OutputChannelConfig;
import com.seldetec.drtview.data.RotorGeometry;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements app.coroutines.flow.BinaryFunction {
    /**
     * Selects the branch in invoke; 0 to 7 have their own case, and any other value, negative ones
     * included, reaches the rotorGeometryCard branch.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object $onTimerEvent;
    public final /* synthetic */ Object $isPlaying;
    /**
     * Goes to every branch as the boolean argument of the target, in a position that differs per
     * target.
     */
    public final /* synthetic */ boolean $className;
    /**
     * For every kind but 5 this is a changed word whose bit 0 is set before use; for kind 5 it is
     * the first argument of percentParam.
     */
    public final /* synthetic */ int $$changed;

    /**
     * Fixes kind 5; the int after changed is not stored.
     */
    public DispatchLambda(int changed, int unused, Function1 isPlaying, k1.k_2 onTimerEvent, boolean className) {
        this.kind = 5;
        this.$$changed = changed;
        this.$className = className;
        this.$onTimerEvent = onTimerEvent;
        this.$isPlaying = isPlaying;
    }

    /**
     * This and the next two constructors store the same fields and differ only in parameter order,
     * so callers pick the one that matches their argument order.
     */
    public DispatchLambda(Object onTimerEvent, Object isPlaying, boolean className, int changed, int kind) {
        this.kind = kind;
        this.$onTimerEvent = onTimerEvent;
        this.$isPlaying = isPlaying;
        this.$className = className;
        this.$$changed = changed;
    }

    public DispatchLambda(Object onTimerEvent, boolean className, Object isPlaying, int changed, int kind) {
        this.kind = kind;
        this.$onTimerEvent = onTimerEvent;
        this.$className = className;
        this.$isPlaying = isPlaying;
        this.$$changed = changed;
    }

    public DispatchLambda(boolean className, Object onTimerEvent, Object isPlaying, int changed, int kind) {
        this.kind = kind;
        this.$className = className;
        this.$onTimerEvent = onTimerEvent;
        this.$isPlaying = isPlaying;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
        case 0: {
            final String title = (String)this.$onTimerEvent;
            final Function1 onConfirm = (Function1)this.$isPlaying;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            // Every branch except kind 5 builds its word this way: stored $$changed with bit 0
            // forced on, so 4 becomes 5, then passed through w0.j_2.volatile_.
            final int changed = w0.j_2.volatile_(this.$$changed | 1);
            AlertComposables.feedbackSheet(title, this.$className, onConfirm, composer, changed);
            break;
        }
        case 1: {
            final k1.k_2 modifier = (k1.k_2)this.$onTimerEvent;
            final Function0 onClick = (Function0)this.$isPlaying;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            // Argument order differs here: the changed word comes first and $className comes last.
            m0.v0_2.else_(w0.j_2.volatile_(this.$$changed | 1), onClick, modifier, composer, this.$className);
            break;
        }
        case 2: {
            final f3.b value = (f3.b)this.$onTimerEvent;
            final m0.k1_2 state = (m0.k1_2)this.$isPlaying;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            final int changed = w0.j_2.volatile_(this.$$changed | 1);
            // $className leads here, before the cast values.
            m0.v0_2.this_(this.$className, value, state, composer, changed);
            break;
        }
        case 3: {
            final Function0 firstAction = (Function0)this.$onTimerEvent;
            final Function0 secondAction = (Function0)this.$isPlaying;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            final int changed = w0.j_2.volatile_(this.$$changed | 1);
            r9.ba_2.const_(this.$className, firstAction, secondAction, composer, changed);
            break;
        }
        case 4: {
            final Function2 content = (Function2)this.$onTimerEvent;
            final k1.k_2 modifier = (k1.k_2)this.$isPlaying;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            final int changed = w0.j_2.volatile_(this.$$changed | 1);
            ContainerComposables.Container(content, modifier, this.$className, composer, changed);
            break;
        }
        case 5: {
            final k1.k_2 modifier = (k1.k_2)this.$onTimerEvent;
            final Function1 onChange = (Function1)this.$isPlaying;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            // A fixed word is used here because $$changed goes into percentParam's first
            // parameter.
            final int changed = w0.j_2.volatile_(3073);
            ServoScreenKt.percentParam(this.$$changed, changed, onChange, modifier, composer, this.$className);
            break;
        }
        case 6: {
            final Function0 onClick = (Function0)this.$onTimerEvent;
            final List items = (List)this.$isPlaying;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            final int changed = w0.j_2.volatile_(this.$$changed | 1);
            SettingsScreens.showItemList(this.$className, onClick, items, composer, changed);
            break;
        }
        case 7: {
            final OutputChannelConfig config = (OutputChannelConfig)this.$onTimerEvent;
            final OutputChannelField field = (OutputChannelField)this.$isPlaying;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            final int changed = w0.j_2.volatile_(this.$$changed | 1);
            ActuatorScreensKt.outputChannelRow(config, this.$className, field, composer, changed);
            break;
        }
        // Reached for kind 8 and any unlisted kind; both fields must hold the rotorGeometryCard
        // types or the casts throw ClassCastException.
        default: {
            final RotorGeometry geometry = (RotorGeometry)this.$onTimerEvent;
            final OutputChannelField field = (OutputChannelField)this.$isPlaying;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            final int changed = w0.j_2.volatile_(this.$$changed | 1);
            ActuatorScreensKt.rotorGeometryCard(geometry, this.$className, field, composer, changed);
            break;
        }
        }
        // Every case ends with break and shares this Unit return.
        return Unit.INSTANCE;
    }
}
