/*
 * Sends the text currently held in a MutableState to a two-argument setter, together with a fixed
 * parameter key picked by actionIndex. The text is read when invoke runs, not when the action is
 * built, so the setter receives the latest edit.
 */
package app.settings2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Writes the edited text value of a parameter through the setter. */
public final class ParamValueAction implements app.coroutines.flow.NullaryFunction {

    /**
     * 0 to 10 map to the eleven named keys in the order of the switch; any other value, such as 11
     * or -1, sends COM_RC_LOSS_T.
     */
    public final int actionIndex;

    public final Function2 setter;

    public final MutableState valueHolder;

    public ParamValueAction(int actionIndex, Function2 setter, MutableState valueHolder) {
        this.actionIndex = actionIndex;
        this.setter = setter;
        this.valueHolder = valueHolder;
    }

    @Override
    public final Object invoke() {
        // Each case casts the holder's value to String. A non-String value throws
        // ClassCastException, while null passes the cast and reaches the setter as null.
        switch (this.actionIndex) {
            case 0:
                this.setter.invoke("BAT1_V_DIV", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
            case 1:
                this.setter.invoke("BAT1_A_PER_V", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
            case 2:
                this.setter.invoke("GF_MAX_HOR_DIST", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
            case 3:
                this.setter.invoke("GF_MAX_VER_DIST", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
            case 4:
                this.setter.invoke("CP_DIST", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
            case 5:
                // For example, an action built with index 5 whose holder contains "40" calls
                // setter.invoke("RTL_RETURN_ALT", "40").
                this.setter.invoke("RTL_RETURN_ALT", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
            case 6:
                this.setter.invoke("RTL_DESCEND_ALT", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
            case 7:
                this.setter.invoke("RTL_LAND_DELAY", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
            case 8:
                this.setter.invoke("MPC_LAND_SPEED", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
            case 9:
                this.setter.invoke("COM_DISARM_LAND", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
            case 10:
                this.setter.invoke("COM_DL_LOSS_T", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
            default:
                this.setter.invoke("COM_RC_LOSS_T", (String) this.valueHolder.getValue());
                return Unit.INSTANCE;
        }
    }
}
