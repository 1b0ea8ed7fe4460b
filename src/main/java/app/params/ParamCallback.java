package app.params;

import kotlin.jvm.functions.Function2;

/**
 * The power calculators' Apply (PowerCalcContent's advanced section): the computed value goes to the section's float
 * writer (name, value) under the battery's parameter: kind 7 the voltage divider (BAT1_V_DIV), kind 8 the current
 * sensor's amps per volt (BAT1_A_PER_V); the safety page's battery levels (SafetyBatteryActionsBlock): kind 9 the
 * warning level (BAT_LOW_THR), 10 the critical level (BAT_CRIT_THR), 11 the emergency level (BAT_EMERGEN_THR).
 */
public final class ParamCallback implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final Function2 setter;

    public ParamCallback(int kind, Function2 setter) {
        this.kind = kind;
        this.setter = setter;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 7:
                setter.invoke("BAT1".concat("_V_DIV"), value);
                break;
            case 8:
                setter.invoke("BAT1".concat("_A_PER_V"), value);
                break;
            case 9:
                setter.invoke("BAT_LOW_THR", value);
                break;
            case 10:
                setter.invoke("BAT_CRIT_THR", value);
                break;
            case 11:
                setter.invoke("BAT_EMERGEN_THR", value);
                break;
            default:
                throw new IllegalArgumentException("ParamCallback kind " + kind);
        }
        return pa.r_2.for_;
    }
}
