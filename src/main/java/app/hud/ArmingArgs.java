package app.hud;

import app.vehicle2.MainViewModel;

import java.util.Map;

/**
 * Pairs a map of values with the view model it belongs to.
 */
public final class ArmingArgs {
    public final Map values;
    public final MainViewModel owner;
    /** The flight timer the status rows read (its elapsedSeconds): the owner's. */
    public final MainViewModel flightTimer;
    public ArmingArgs(Map map, MainViewModel mainViewModel) {
        this.values = map;
        this.owner = mainViewModel;
        this.flightTimer = mainViewModel;
    }
}
