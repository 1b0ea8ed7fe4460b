package joystick

/** Actions a controller button can be bound to, in the order of the settings list, each in its settings group. */
enum class Kind(val group: Group) {
    NONE(Group.BASIC), ARM(Group.BASIC), DISARM(Group.BASIC), TOGGLE_ARM(Group.BASIC),
    MANUAL(Group.FLIGHT_MODE), STABILIZED(Group.FLIGHT_MODE), ACRO(Group.FLIGHT_MODE), ALTITUDE(Group.FLIGHT_MODE),
    POSITION(Group.FLIGHT_MODE), LOITER(Group.FLIGHT_MODE), MISSION(Group.FLIGHT_MODE), TAKEOFF(Group.FLIGHT_MODE),
    LAND(Group.FLIGHT_MODE), RTL(Group.FLIGHT_MODE), OFFBOARD(Group.FLIGHT_MODE), MANUAL_CLEANING(Group.FLIGHT_MODE),
    GIMBAL_UP(Group.GIMBAL), GIMBAL_DOWN(Group.GIMBAL), GIMBAL_LEFT(Group.GIMBAL), GIMBAL_RIGHT(Group.GIMBAL),
    GIMBAL_CENTER(Group.GIMBAL), ZOOM_IN(Group.CAMERA), ZOOM_OUT(Group.CAMERA), TOGGLE_RECORDING(Group.CAMERA),
    GRIPPER_GRAB(Group.EQUIPMENT), GRIPPER_RELEASE(Group.EQUIPMENT), GRIPPER_HOLD(Group.EQUIPMENT),
    LANDING_GEAR_DEPLOY(Group.EQUIPMENT), LANDING_GEAR_RETRACT(Group.EQUIPMENT);

    /** The groups of the settings list, in its order. */
    enum class Group { BASIC, FLIGHT_MODE, GIMBAL, CAMERA, EQUIPMENT }
}
