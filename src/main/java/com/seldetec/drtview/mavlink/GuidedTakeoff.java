package com.seldetec.drtview.mavlink;

/**
 * Takeoff commands for guided flight.
 */
public final class GuidedTakeoff {
    public static final GuidedTakeoff INSTANCE = new GuidedTakeoff();
    private GuidedTakeoff() {}

    /** A takeoff command to [altitude], converted to AMSL by [GuidedAltitude]. */
    public GuidedTakeoffCommand command(float altitude, float homeAltMsl, float groundOffset) {
        // The first six parameters are always zero. For example, altitude 10 with both offsets 0
        // gives 10.
        return new GuidedTakeoffCommand(0f, 0f, 0f, 0f, 0f, 0f, GuidedAltitude.INSTANCE.relativeToAmsl(altitude, homeAltMsl, groundOffset));
    }
}
