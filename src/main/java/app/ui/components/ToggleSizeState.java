/*
 * Holds a threshold, a float state seeded with that threshold, and a boolean expanded flag that
 * starts false.
 */
package app.ui.components;

import app.compose2.ComposeRuntime;
import app.compose2.FloatState;
import app.compose2.MutableBooleanState;

public final class ToggleSizeState {

    public final float threshold;
    public final FloatState ratioState;
    public final MutableBooleanState expandedState;

    public ToggleSizeState(float threshold) {
        this.threshold = threshold;
        this.ratioState = new FloatState(threshold);
        this.expandedState = ComposeRuntime.mutableStateOf(false);
    }

    /**
     * Reads the flag through its State, so a composable calling this observes later changes.
     */
    public final boolean isExpanded() {
        return ((Boolean) expandedState.getValue()).booleanValue();
    }
}
