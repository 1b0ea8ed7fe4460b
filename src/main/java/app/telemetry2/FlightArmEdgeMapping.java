/*
 * Table indexed by FlightArmEdge ordinal that gives ARMED 1 and DISARMED 2 as switch case numbers.
 */
package app.telemetry2;

import com.seldetec.drtview.mavlink.vehicle.FlightArmEdge;

public abstract class FlightArmEdgeMapping {
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$vehicle$FlightArmEdge;

    static {
        int[] mapping = new int[FlightArmEdge.values().length];
        // Each slot has its own try, so a constant absent at run time leaves that slot 0.
        try {
            mapping[FlightArmEdge.ARMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FlightArmEdge.DISARMED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$drt$drtview$mavlink$vehicle$FlightArmEdge = mapping;
    }
}
