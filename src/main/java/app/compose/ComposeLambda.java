/*
 * Holds the arguments of one DroneScreenKt.showModeSelector call and replays that call whenever
 * the object is invoked with a composer and an Integer.
 */
package app.compose;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;

import pa.r_2;

import app.map.DroneScreenKt;

import app.compose2.i_2;
import app.compose2.j_2;

import app.vehicle2.MainViewModel;

/**
 * Restart lambda of DroneScreenKt.showModeSelector (kind 1). The kinds that no file of the program constructs
 * (0 and 2 to 6: renderHello, MotorPanel, Buttons, control, bind, handleInput) are moved aside to
 * ComposeLambdaMovedCases.
 */
public final class ComposeLambda implements BinaryFunction {
    /**
     * Every captured value is typed Object and cast back in invoke, so only the constructor fixes
     * their real types.
     */
    public final Object subject;
    public final Object action;
    public final Object modifier;
    public final boolean flag;
    public final Object options;
    public final Object content;
    public final int changedBits;
    public final int kind;

    public ComposeLambda(MainViewModel subject, boolean flag, NullaryFunction action, NullaryFunction options, BinaryFunction modifier, NullaryFunction content, int changedBits) {
        // Always 1. invoke has no case for any other kind and would then only return r_2.for_.
        this.kind = 1;
        this.subject = subject;
        this.flag = flag;
        this.action = action;
        this.options = options;
        this.modifier = modifier;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object input1, Object input2) {
        switch (kind) {
            case 1: {
                // input1 must be the composer. input2 must be a non-null Integer: the next line
                // checks this with a cast and getClass() but does not use the value.
                i_2 composer = (i_2) input1;
                ((Integer) input2).getClass();
                MainViewModel viewModel = (MainViewModel) subject;
                NullaryFunction callback = (NullaryFunction) action;
                NullaryFunction callback2 = (NullaryFunction) options;
                BinaryFunction callback3 = (BinaryFunction) this.modifier;
                NullaryFunction callback4 = (NullaryFunction) content;
                // Bit 0 is forced on in the saved changed bits before j_2.volatile_ turns them
                // into the flags for the replayed call.
                int flags = j_2.volatile_(changedBits | 1);
                DroneScreenKt.showModeSelector(viewModel, flag, callback, callback2, callback3, callback4, composer, flags);
                break;
            }
        }
        return r_2.for_;
    }
}
