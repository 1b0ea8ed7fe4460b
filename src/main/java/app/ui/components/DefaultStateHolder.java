/*
 * Shared snapshot state, initially Point2(0); DisposeResetEffect writes Point2(0) back on dispose.
 */
package app.ui.components;

import app.compose2.ComposerKt;
import app.compose2.SnapshotMutableState;
import geometry.Point2;

public abstract class DefaultStateHolder {
    public static final SnapshotMutableState defaultState = ComposerKt.mutableStateOf(new Point2(0));
}
