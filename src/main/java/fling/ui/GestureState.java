/*
 * Gesture state made of a fixed config and callbacks, a velocity float state starting at 0, and
 * fling flags. The fling flags are not final and can be replaced as a whole, starting enabled with
 * DefaultInterpolator.INSTANCE.
 */
package fling.ui;

import app.compose2.FloatState;

public final class GestureState {
    public final SolidColorBrush config;
    public final Action callbacks;
    public final FloatState velocity;
    public FlingStateFlags flingState;

    public GestureState(SolidColorBrush pConfig, Action pCallbacks) {
        DefaultInterpolator interpolator = DefaultInterpolator.INSTANCE;
        FlingStateFlags flags = new FlingStateFlags(true, interpolator);
        this.config = pConfig;
        this.callbacks = pCallbacks;
        this.velocity = new FloatState(0.0F);
        this.flingState = flags;
    }
}
