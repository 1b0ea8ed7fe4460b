/*
 * Disposable-effect result that, on dispose, resets DefaultStateHolder.defaultState to a new
 * Point2(0).
 */
package app.ui.components;

import app.compose2.DisposableEffectResult;
import geometry.Point2;

public final class DisposeResetEffect implements DisposableEffectResult {
    @Override
    public final void dispose() {
        DefaultStateHolder.defaultState.setValue(new Point2(0));
    }
}
