package com.IxbeNex.enums;

/**
 * Identifiers for actuator test groups.
 */
public class ACTUATOR_TEST_GROUP {
    /**
     * Valid groups are 0..3.
     */
    public static final int ACTUATOR_TEST_GROUP_ROLL_TORQUE = 0; /* Primary roll actuators. */
    public static final int ACTUATOR_TEST_GROUP_PITCH_TORQUE = 1; /* Primary pitch actuators. */
    public static final int ACTUATOR_TEST_GROUP_YAW_TORQUE = 2; /* Primary yaw actuators. */
    public static final int ACTUATOR_TEST_GROUP_COLLECTIVE_TILT = 3; /* Collective tilt actuators. */
    /**
     * One past the last group, so it is not a group itself.
     */
    public static final int ACTUATOR_TEST_GROUP_ENUM_END = 4;
}
