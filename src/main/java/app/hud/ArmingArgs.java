package app.hud;

import app.vehicle2.MainViewModel;

import java.util.Map;

/**
 * Pairs a map of values with the view model it belongs to.
 */
public final class ArmingArgs {
    public final Map values;
    public final MainViewModel owner;
    public ArmingArgs(Map map, MainViewModel mainViewModel) {
        this.values = map;
        this.owner = mainViewModel;
    }
}
