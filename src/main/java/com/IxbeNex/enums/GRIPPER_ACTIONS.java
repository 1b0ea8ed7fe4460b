package com.IxbeNex.enums;

/**
 * Gripper actions.
 */
public class GRIPPER_ACTIONS {
    /**
     * Actions are 0..2.
     */
    public static final int GRIPPER_ACTION_OPEN = 0; /* Open gripper */
    public static final int GRIPPER_ACTION_CLOSE = 1; /* Close gripper */
    public static final int GRIPPER_ACTION_STOP = 2; /* Stop gripper */
    /**
     * One past the last action, so it is not an action itself.
     */
    public static final int GRIPPER_ACTIONS_ENUM_END = 3;
}
