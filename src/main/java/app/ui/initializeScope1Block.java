package app.ui;

import app.map.MapUiHelpers;
import com.seldetec.drtview.data.AirspaceManager;

/**
 * Restarts under their R8 name, by kind: 17 the map's airspace list item (MapUiHelpers.airspaceItem) with the
 * arguments of its last call.
 */
public final class initializeScope1Block implements app.coroutines.flow.BinaryFunction {
    public final int changed;
    public final int kind;
    public final Object argument;

    public initializeScope1Block(int changed, int kind, Object argument) {
        this.changed = changed;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        switch (kind) {
            case 17:
                MapUiHelpers.airspaceItem((AirspaceManager.AirspaceInfo) argument, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
                return pa.r_2.for_;
            default:
                throw new IllegalArgumentException("initializeScope1Block kind " + kind);
        }
    }
}
