/*
 * Forwards MotorDiagram's arguments unchanged to RotorLayout.rotorLayout, casting the hit callback
 * and the composer to the types that function takes.
 */
package components;

import app.ui.components.RotorLayout;

/** MotorDiagram: the motor assignment dialog's airframe diagram, the rotor layout with tap-to-pick. */
public final class MotorDiagramKt {
    private MotorDiagramKt() {
    }

    public static void MotorDiagram(com.seldetec.drtview.data.AirframeConfig airframe, app.ui.modifier.Modifier2 modifier,
            java.util.Set primaryMotorIds, java.util.Set secondaryMotorIds, db.d_2 onMotorHit, java.util.List rotors,
            java.util.Map outputLabels, w0.i_2 composer, int changed, int defaults) {
        // The argument order is kept, so changed and defaults still refer to the same parameter
        // positions.
        RotorLayout.rotorLayout(airframe, modifier, primaryMotorIds, secondaryMotorIds,
                (app.coroutines.flow.UnaryFunction) onMotorHit, rotors, outputLabels, (app.compose2.Composer) composer,
                changed, defaults);
    }
}
