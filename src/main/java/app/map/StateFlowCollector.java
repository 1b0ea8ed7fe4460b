/*
 * Collects flow values into one MutableState: kind 0 expects Booleans, any other kind expects
 * ToastMessage values, and each emission overwrites the state and returns Unit without suspending.
 */
package app.map;

import app.compose2.MutableState;
import app.home.HomeScreenKt;
import app.ui.components.ToastMessage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateFlowCollector implements FlowCollector {
    public final int kind;
    public final MutableState state;

    public StateFlowCollector(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                ((Boolean) obj).booleanValue();
                // The unboxing just before throws NullPointerException on a null emission, so kind
                // 0 never writes null; the other branch writes null through.
                mutableState.setValue((Boolean) obj);
                return unit;
            default:
                ToastMessage message = (ToastMessage) obj;
                float f = HomeScreenKt.spacingLarge;
                mutableState.setValue(message);
                return unit;
        }
    }
}
