package app.vehicle2;

import app.coroutines.flow.BinaryFunction;
import kotlin.Unit;

/**
 * The app's lambda group app.vehicle2.ToolbarActionLambda; kind picks the body. Other parts add their kinds here
 * (HudComponents builds 3 to 8 and 13). 3: HudComponents.SpacerBlock, the tracking panel's third cell, a spacer.
 * 13: VehicleSelector's restart. 14: CpWallCompass.Dial's drag-start handler, handed to the dial's track
 * content: a drag start changes nothing (the knob follows the drag handler, the release re-centres it).
 */
public final class ToolbarActionLambda implements BinaryFunction {
    public final int kind;
    public final int changed;

    public ToolbarActionLambda(int kind) {
        this.kind = kind;
        this.changed = 0;
    }

    public ToolbarActionLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 3:
                s.o_2.this_(k1.h_2.for_, (w0.i_2) first);
                return Unit.INSTANCE;
            case 13:
                // HudComponents.VehicleSelector's restart on its early return (fewer than two vehicles): the body
                // draws with the companion modifier, as ServoCommandLambda 13 (its other restart) passes it.
                app.hud.HudComponents.VehicleSelector(k1.h_2.for_, (w0.i_2) first, w0.j_2.volatile_(changed | 1));
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ToolbarActionLambda kind " + kind);
        }
    }
}
