/*
 * Bundles a state holder and a back dispatcher, both built with this controller, plus a dataSource
 * that stays null until assigned.
 */
package fantastic;

import app.coroutines.flow.NullaryFunction;

import app.telemetry.RfuUiState;

import month.BackDispatcher;

public final class Controller {
    public NullaryFunction dataSource;
    public final RfuUiState stateHolder;
    public final BackDispatcher navigator;

    public Controller(BackHandlerInfo activityCallback) {
        this.stateHolder = new RfuUiState(this, false, 1);
        // The activity callback is passed only to the back dispatcher.
        this.navigator = new BackDispatcher(this, activityCallback);
    }
}
