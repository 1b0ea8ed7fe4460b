package com.seldetec.drtview.data.actuator;

public final class ActuatorTestDefaults {
    public static final int $stable = 0;

    // Timeout of an active actuator test, in seconds.
    public static final float ACTIVE_TIMEOUT_SECONDS = 3.0F;

    // Timeout of a stop command, in seconds.
    public static final float STOP_TIMEOUT_SECONDS = 0.0F;

    // Heartbeat cadence in ms, half the dead-man interval; MAX_STOP_ATTEMPTS bounds the stop retries.
    public static final long HEARTBEAT_MS = 50L;
    public static final int MAX_STOP_ATTEMPTS = 3;
    public static final long DEAD_MAN_MS = 100L;

    /**
     * Keep DEAD_MAN_MS at twice HEARTBEAT_MS (2 × 50 = 100), as the heartbeat comment assumes.
     */
    public static final ActuatorTestDefaults INSTANCE = new ActuatorTestDefaults();

    private ActuatorTestDefaults() {}
}
