package app.telemetry;

import ui.ToggleCallback;

/**
 * Toggle callback that ignores every state change.
 */
public final class NoOpBooleanListener extends ToggleCallback {
    @Override
    public final void onToggled(boolean enabled) {
    }
}
