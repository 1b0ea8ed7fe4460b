/*
 * One-argument callback with two behaviours chosen by constructor. Mode 0 takes a CommandResult,
 * switches the controller's state holder and back navigator to the flag, and returns a Session
 * that can later switch both off. Mode 1 takes a MeasureResult and fills it. When the flag is
 * false, it first puts UnitResult under PendingCommand.DEFAULT_FLAGS. It then applies the encoded
 * value from the setter's source and attaches a SigningKeyResultJob for the setter.
 */
package fantastic;

import app.coroutines.flow.UnaryFunction;

import app.check.CommandResult;

import app.lang.UnitResult;

import app.motor.SigningKeyResultJob;
import app.motor.SigningKeyUtils;
import app.motor.ValueSetter;

import app.settings.SettingsStateHolder;

import app.semantics.MeasureResult;
import app.semantics.PendingCommand;
import app.semantics.RebootCommand;

public final class DispatchFunctionFactory implements UnaryFunction {
    public final int mode;
    public final Object controller;
    public final boolean flag;

    public DispatchFunctionFactory(Controller controller, boolean flag) {
        this.mode = 0;
        this.controller = controller;
        this.flag = flag;
    }

    public DispatchFunctionFactory(boolean flag, ValueSetter controller) {
        this.mode = 1;
        this.flag = flag;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0:
                CommandResult commandResult = (CommandResult) p1;
                Controller instance = (Controller) this.controller;
                boolean active = this.flag;
                // Both are set from the same flag so they stay in step.
                instance.stateHolder.setActive(active);
                instance.navigator.setEnabled(active);
                return new Session(commandResult, instance);
            default:
                MeasureResult driver = (MeasureResult) p1;
                Object unitResult = UnitResult.INSTANCE;
                ValueSetter setter = (ValueSetter) this.controller;
                boolean enabled = this.flag;
                if (!enabled) {
                    SettingsStateHolder[] commands = RebootCommand.commands;
                    driver.put(PendingCommand.DEFAULT_FLAGS, unitResult);
                }
                // This runs whatever the flag is.
                RebootCommand.applyCommand(driver, SigningKeyUtils.encode(setter.source.get()));
                RebootCommand.attachSetter(driver, new SigningKeyResultJob(setter, 1));
                // This mode returns UnitResult, while mode 0 returns a Session.
                return unitResult;
        }
    }
}
