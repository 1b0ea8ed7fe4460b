/*
 * Holds two coroutine bodies selected by stateIndex, which each constructor fixes: the ServoState
 * constructor gives 0 and the (flag, holder, flow) constructor gives 1. invoke builds a copy of
 * the same variant through create and runs its invokeSuspend with pa.r_2.for_. Variant 0 clears a
 * ServoState when the boolean from flow is false or flag is false. Variant 1 sets a boolean holder
 * to FALSE when it is true and either flag is true or flow is false.
 */
package app.map;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import home.HomeDimensKt;
import app.servo.LastCommand;
import app.servo.ServoState;

public final class FlagResetter extends wa.a_2 implements app.coroutines.flow.BinaryFunction {
    public final int stateIndex;
    /**
     * Holds a ServoState in variant 0 and a w0.v0_2 holder in variant 1. The casts in create and
     * invokeSuspend depend on this pairing.
     */
    public final Object target;
    public final boolean flag;
    public final w0.s2_2 flow;

    public FlagResetter(ServoState holder, boolean flag, w0.s2_2 flow, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.stateIndex = 0;
        this.target = holder;
        this.flag = flag;
        this.flow = flow;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.stateIndex) {
            case 0:
                return new FlagResetter(
                    (ServoState) this.target, 
                    this.flag, 
                    this.flow, 
                    continuation
                );
                
            // Variant 1 goes through the second constructor, whose parameter order puts flag
            // first.
            default:
                w0.v0_2 holder = (w0.v0_2) this.target;
                w0.s2_2 flow = this.flow;
                boolean flag = this.flag;
                return new FlagResetter(flag, holder, flow, continuation);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int stateIndex = this.stateIndex;
        CoroutineScope scope = (CoroutineScope) p1;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        
        switch (stateIndex) {
            case 0:
                Object instance = create(scope, continuation);
                return ((FlagResetter) instance).invokeSuspend(pa.r_2.for_);
                
            default:
                Object instance2 = create(scope, continuation);
                return ((FlagResetter) instance2).invokeSuspend(pa.r_2.for_);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int stateIndex = this.stateIndex;
        Object defaultReturn = pa.r_2.for_;
        w0.s2_2 flow = this.flow;
        boolean flag = this.flag;
        Object target = this.target;
        
        switch (stateIndex) {
            case 0:
                pa.l_2.else_(result);
                ServoState servoState = (ServoState) target;
                Set set = SharedSets.items;
                boolean armedState = ((Boolean) flow.getValue()).booleanValue();
                servoState.getClass();
                
                w0.g1_2 mirrorState = servoState.holder;
                
                // The reset runs unless both flow and flag are true. For example, flow true with
                // flag false still resets.
                if (!armedState || !flag) {
                    boolean servoEnabled = servoState.enabled;
                    // level grows by one only if the servo was enabled or the mirror holder held a
                    // LastCommand. For example, enabled false with a null mirror leaves level
                    // unchanged, though the fields below are still cleared.
                    boolean shouldIncrement = servoEnabled || 
                        ((LastCommand) mirrorState.getValue()) != null;
                    
                    if (shouldIncrement) {
                        servoState.level++;
                    }
                    
                    // Cleared only after the level check, because that check reads enabled and the
                    // mirror holder before they are reset.
                    servoState.enabled = false;
                    servoState.value = null;
                    mirrorState.setValue(null);
                }
                
                return defaultReturn;
                
            default:
                pa.l_2.else_(result);
                w0.v0_2 state = (w0.v0_2) target;
                float spacing = HomeDimensKt.panelSpacing;
                
                boolean currentValue = ((Boolean) state.getValue()).booleanValue();
                // Example: state true, flag false and flow true leaves the holder true; flow
                // false, or flag true, sets it FALSE. A FALSE state is never written.
                if (currentValue && (flag || !((Boolean) flow.getValue()).booleanValue())) {
                    Boolean postReleaseValue = Boolean.FALSE;
                    state.setValue(postReleaseValue);
                }
                
                return defaultReturn;
        }
    }

    public FlagResetter(boolean flag, w0.v0_2 holder, w0.s2_2 flow, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.stateIndex = 1;
        this.flag = flag;
        this.target = holder;
        this.flow = flow;
    }
}
