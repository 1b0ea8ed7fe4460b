package com.IxbeNex.enums;

/**
 * Component metadata types.
 */
public class COMP_METADATA_TYPE {
    /**
     * Valid types are 0..5.
     */
    public static final int COMP_METADATA_TYPE_GENERAL = 0; /* General metadata JSON. */
    public static final int COMP_METADATA_TYPE_PARAMETER = 1; /* Parameter JSON metadata. */
    public static final int COMP_METADATA_TYPE_COMMANDS = 2; /* Commands JSON metadata. */
    public static final int COMP_METADATA_TYPE_PERIPHERALS = 3; /* Component peripherals JSON metadata. */
    public static final int COMP_METADATA_TYPE_EVENTS = 4; /* Events JSON metadata. */
    public static final int COMP_METADATA_TYPE_ACTUATORS = 5; /* Actuators JSON metadata. */
    /**
     * One past the last type, so it is not a type itself.
     */
    public static final int COMP_METADATA_TYPE_ENUM_END = 6;
}
