/*
 * Runs one of thirty actions on a single MutableState, chosen by the mode fixed at construction.
 * An action either reads the stored value (as a List, Boolean, int array or required value),
 * writes null, TRUE or FALSE, toggles a Boolean, or calls a stored NullaryFunction. Many modes
 * repeat the same effect, so only the number the caller passes picks the action.
 */
package app.ui;

import app.compose2.MutableState;
import app.compose2.State;
import app.coroutines.flow.NullaryFunction;
import app.ui.lambdas.RequiredValue;
import lang.Unit;
import logging.Logger2;
import support.Support;

import java.util.List;

public final class StateSetterAction implements NullaryFunction {
    public final int mode;
    public final MutableState state;

    /**
     * Any int is accepted; modes outside 0-28 fall to the default, which writes FALSE.
     */
    public StateSetterAction(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        switch (this.mode) {
            case 0: {
                // Only this mode checks for a null state; every other mode dereferences it
                // directly and throws NullPointerException when it is null.
                State state = mutableState;
                return state != null ? (List) state.getValue() : null;
            }
            case 1: {
                Boolean value = (Boolean) mutableState.getValue();
                // Unboxing throws NullPointerException if the state holds null, so this mode only
                // returns a non-null Boolean.
                value.booleanValue();
                return value;
            }
            case 2: {
                // Modes 2, 7 and 15 all clear the state to null.
                mutableState.setValue(null);
                return Unit.INSTANCE;
            }
            case 3: {
                ((NullaryFunction) mutableState.getValue()).invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                // Modes 4, 14, 18, 23, 24, 27 and 28 write TRUE; modes 5, 12, 16, 17, 19 to 22,
                // 25, 26 and the default write FALSE.
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 5: {
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 6: {
                // Reads then writes, so FALSE becomes TRUE; a null stored value throws on unboxing
                // before anything is written. Mode 13 does the same.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 7: {
                mutableState.setValue(null);
                return Unit.INSTANCE;
            }
            case 8: {
                // The cast only checks that the value is an int array or null and returns that
                // same array object, so the caller shares it with the state.
                return (int[]) mutableState.getValue();
            }
            case 9: {
                RequiredValue value = (RequiredValue) mutableState.getValue();
                // On null, a message is logged and Support.reportNull is called; if that returns,
                // the null is still returned. Modes 10 and 11 repeat this check.
                if (value == null) {
                    Logger2.log("Required value was null.");
                    Support.reportNull();
                }
                return value;
            }
            case 10: {
                RequiredValue value = (RequiredValue) mutableState.getValue();
                if (value == null) {
                    Logger2.log("Required value was null.");
                    Support.reportNull();
                }
                return value;
            }
            case 11: {
                RequiredValue value = (RequiredValue) mutableState.getValue();
                if (value == null) {
                    Logger2.log("Required value was null.");
                    Support.reportNull();
                }
                return value;
            }
            case 12: {
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 13: {
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 14: {
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 15: {
                mutableState.setValue(null);
                return Unit.INSTANCE;
            }
            case 16: {
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 17: {
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 18: {
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 19: {
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 20: {
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 21: {
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 22: {
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 23: {
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 24: {
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 25: {
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 26: {
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 27: {
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 28: {
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
