/*
 * Stores the altitude, both callbacks and the change bits from one MapUiHelpers.altitudeDialog
 * call, so that invoke can compose that dialog again with them on the composer it receives.
 */
package app.ui.components;

import app.map.MapUiHelpers;

/** The restart of the map's altitude dialog (MapUiHelpers.altitudeDialog) with the arguments of its last call. */
public final class FloatCallbackRestarter implements app.coroutines.flow.BinaryFunction {
    public final float currentAltitude;
    public final db.d_2 onApply;
    public final db.l_2 onDismiss;
    public final int changed;

    public FloatCallbackRestarter(float currentAltitude, db.d_2 onApply, db.l_2 onDismiss, int changed) {
        this.currentAltitude = currentAltitude;
        this.onApply = onApply;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The second argument is unused. changed is passed with bit 0 forced on, so 0 becomes 1.
        MapUiHelpers.altitudeDialog(currentAltitude, onApply, onDismiss, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
