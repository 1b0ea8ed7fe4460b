package com.seldetec.drtview.data.actuator;

/// Timing tunables for the motor assignment procedure.
public final class MotorAssignmentDefaults {
    public static final int $stable = 0;

    // Spin delay, in ms.
    public static final long SPIN_DELAY_MS = 1000L;

    // ESC settle delay, in ms.
    public static final long ESC_SETTLE_DELAY_MS = 3000L;

    // Duration of one assignment burst, in seconds.
    public static final float BURST_TIMEOUT_SECONDS = 0.5F;

    // Throttle during an assignment burst.
    public static final float THRUST = 0.15F;

    /**
     * Delays are in milliseconds but the burst timeout is in seconds: 0.5 s is 500 ms, half of
     * SPIN_DELAY_MS.
     */
    public static final MotorAssignmentDefaults INSTANCE = new MotorAssignmentDefaults();

    private MotorAssignmentDefaults() {}
}
