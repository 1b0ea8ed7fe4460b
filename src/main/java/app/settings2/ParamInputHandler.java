/*
 * Adapts a two-argument callback to ParameterEntries.addParameterEntry. It passes along the
 * enabled flag, edit store, coroutine scope and value holder captured at construction. actionIndex
 * decides how the second argument is unboxed and which trailing constant goes with it.
 */
package app.settings2;

import androidx.compose.runtime.MutableState;
import app.rc.EditStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ParamInputHandler implements app.coroutines.flow.BinaryFunction {

    /**
     * 0 takes the Integer path; any other value takes the Float path.
     */
    public final int actionIndex;

    public final boolean enabled;

    public final EditStore callback;

    public final CoroutineScope scope;

    public final MutableState valueHolder;

    public ParamInputHandler(boolean enabled, EditStore callback, CoroutineScope scope, MutableState valueHolder, int actionIndex) {
        this.actionIndex = actionIndex;
        this.enabled = enabled;
        this.callback = callback;
        this.scope = scope;
        this.valueHolder = valueHolder;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.actionIndex) {
            case 0: {
                // Expects a String name and an Integer; the unboxed int and the constant 6 are
                // passed on unchanged.
                String s = (String) obj;
                int i = ((Integer) obj2).intValue();
                ParameterEntries.addParameterEntry(this.enabled, this.callback, this.scope, this.valueHolder, s, i, 6);
                return Unit.INSTANCE;
            }
            default: {
                // Here the second argument must be a Float and is sent with the constant 9
                // instead; a wrong type throws ClassCastException.
                String s1 = (String) obj;
                float frac = ((Float) obj2).floatValue();
                ParameterEntries.addParameterEntry(this.enabled, this.callback, this.scope, this.valueHolder, s1, frac, 9);
                return Unit.INSTANCE;
            }
        }
    }
}
