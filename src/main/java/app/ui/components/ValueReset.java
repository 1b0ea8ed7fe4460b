/*
 * Zero-argument callback with three behaviours, selected by state as set by each constructor.
 * State 0 passes a built key and value to a BinaryFunction, then empties valueHolder. State 1
 * writes value into valueHolder and false into target. State 2, and any state other than 0 or 1,
 * sets a float state to value and writes false into valueHolder. Every path returns pa.r_2.for_.
 */
package app.ui.components;

import app.compose2.ComposeState;
import app.compose2.FloatState;
import app.compose2.MutableState;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.playback.PlayerUtils;

public final class ValueReset implements NullaryFunction {
    public final int state;
    public final int value;
    public final MutableState valueHolder;
    public final Object target;

    /**
     * State 2 constructor; register casts target to FloatState, so the ComposeState passed must be
     * one.
     */
    public ValueReset(int value, ComposeState floatState, MutableState outer) {
        this.state = 2;
        this.value = value;
        this.target = floatState;
        this.valueHolder = outer;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0: {
                return this.removeEntry();
            }
            case 1: {
                return this.recordPlanet();
            }
        }
        return this.register();
    }

    private Object recordPlanet() {
        MutableState visibility = (MutableState)this.target;
        Integer selected = this.value;
        this.valueHolder.setValue(selected);
        visibility.setValue(Boolean.FALSE);
        return pa.r_2.for_;
    }

    private Object register() {
        int n = this.value;
        ComposeState floatState = (ComposeState)this.target;
        MutableState outer = this.valueHolder;
        ((FloatState)floatState).setFloatValue((float)n);
        Boolean isDragging = false;
        outer.setValue(isDragging);
        return pa.r_2.for_;
    }

    public ValueReset(int value, MutableState outer, MutableState mutableState) {
        this.state = 1;
        this.value = value;
        this.valueHolder = outer;
        this.target = mutableState;
    }

    public ValueReset(int value, BinaryFunction binaryFunction, MutableState outer) {
        this.state = 0;
        this.valueHolder = outer;
        this.target = binaryFunction;
        this.value = value;
    }

    private Object removeEntry() {
        BinaryFunction binaryFunction = (BinaryFunction)this.target;
        MutableState outer = this.valueHolder;
        // valueHolder holds a pending Integer id or null, and only a non-null id triggers the
        // call. For example, id 4 sends concatIntString(4, "COM_FLTMODE") together with value.
        Number pending = (Integer)outer.getValue();
        if (pending != null) {
            int id = pending.intValue();
            binaryFunction.invoke(PlayerUtils.concatIntString(id, "COM_FLTMODE"), this.value);
        }
        // The holder is emptied whether or not an id was present, so each pending id is forwarded
        // at most once.
        outer.setValue(null);
        return pa.r_2.for_;
    }
}
