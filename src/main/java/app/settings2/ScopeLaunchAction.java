/*
 * Turns a no-argument callback into a call to ServoScreenKt.sendCommand with the servo state,
 * coroutine scope, two states, view model and command captured at construction. Every mode value
 * makes the same call.
 */
package app.settings2;

import app.servo.ServoCommand;
import app.servo.ServoState;
import app.vehicle2.MainViewModel;

import kotlinx.coroutines.CoroutineScope;

/** Action that passes the captured scope and states to
 *  {@code ServoScreenKt.sendCommand}. */
public final class ScopeLaunchAction implements app.coroutines.flow.NullaryFunction {

    public final CoroutineScope scope;
    public final int mode;
    public final w0.v0_2 first;
    public final MainViewModel stateFlow;
    public final w0.v0_2 second;
    public final ServoState target;
    public final ServoCommand controller;

    /**
     * The constructor takes the command first, but sendCommand receives it last, after target,
     * scope, first, second and stateFlow. Keep both orders matched when editing either the
     * constructor or the call.
     */
    public ScopeLaunchAction(ServoCommand command, ServoState target, CoroutineScope scope, w0.v0_2 first, w0.v0_2 second, MainViewModel stateFlow, int captureId) {
        this.mode = captureId;
        this.controller = command;
        this.target = target;
        this.scope = scope;
        this.first = first;
        this.second = second;
        this.stateFlow = stateFlow;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                ServoScreenKt.sendCommand(this.target, this.scope, this.first, this.second, this.stateFlow, this.controller);
                return pa.r_2.for_;
            default:
                ServoScreenKt.sendCommand(this.target, this.scope, this.first, this.second, this.stateFlow, this.controller);
                return pa.r_2.for_;
        }
    }
}
