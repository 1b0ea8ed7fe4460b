package com.seldetec.drtview.mavlink;

/**
 * Altitude conversion for guided commands.
 **/
public final class GuidedAltitude {
    public static final GuidedAltitude INSTANCE = new GuidedAltitude();
    private GuidedAltitude() {}

    /**
     * Converts [height] to AMSL: [height] minus [homeAltMslM] plus [groundOffsetM].
     */
    public float relativeToAmsl(float height, float homeAltMslM, float groundOffsetM) {
        // For example, height 50, homeAltMslM 100 and groundOffsetM 20 give -30.
        return height - homeAltMslM + groundOffsetM;
    }
}
