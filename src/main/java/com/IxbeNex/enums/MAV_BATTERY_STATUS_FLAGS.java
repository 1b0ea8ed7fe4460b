package com.IxbeNex.enums;

/**
 * Battery status flags (bitmap).
 */
public class MAV_BATTERY_STATUS_FLAGS {
    /**
     * Single-bit flags combined with OR.
     */
    public static final int MAV_BATTERY_STATUS_FLAGS_NOT_READY_TO_USE = 1; /* Battery not ready to use */
    public static final int MAV_BATTERY_STATUS_FLAGS_CHARGING = 2; /* Battery is charging */
    public static final int MAV_BATTERY_STATUS_FLAGS_CELL_BALANCING = 4; /* Battery is balancing the cells */
    public static final int MAV_BATTERY_STATUS_FLAGS_AUTO_DISCHARGING = 16; /* Battery is auto discharging */
    public static final int MAV_BATTERY_STATUS_FLAGS_REQUIRES_SERVICE = 32; /* Battery requires service */
    public static final int MAV_BATTERY_STATUS_FLAGS_BAD_BATTERY = 64; /* Battery is bad */
    public static final int MAV_BATTERY_STATUS_FLAGS_PROTECTIONS_ENABLED = 128; /* Battery protections enabled */
    /**
     * Listed out of order but fills bit 3, between CELL_BALANCING (4) and AUTO_DISCHARGING (16).
     */
    public static final int MAV_BATTERY_STATUS_FLAGS_FAULT_CELL_IMBALANCE = 8; /* Cell imbalance detected */
    public static final int MAV_BATTERY_STATUS_FLAGS_FAULT_PROTECTION_SYSTEM = 256; /* Battery protection system fault */
    public static final int MAV_BATTERY_STATUS_FLAGS_FAULT_OVER_VOLT = 512; /* Battery over voltage */
    public static final int MAV_BATTERY_STATUS_FLAGS_FAULT_UNDER_VOLT = 1024; /* Battery under voltage */
    public static final int MAV_BATTERY_STATUS_FLAGS_FAULT_OVER_TEMPERATURE = 2048; /* Battery over temperature */
    public static final int MAV_BATTERY_STATUS_FLAGS_FAULT_UNDER_TEMPERATURE = 4096; /* Battery under temperature */
    public static final int MAV_BATTERY_STATUS_FLAGS_FAULT_OVER_CURRENT = 8192; /* Battery over current */
    public static final int MAV_BATTERY_STATUS_FLAGS_FAULT_SHORT_CIRCUIT = 16384; /* Battery short circuit */
    public static final int MAV_BATTERY_STATUS_FLAGS_FAULT_INCOMPATIBLE_VOLTAGE = 32768; /* Battery voltage incompatible */
    public static final int MAV_BATTERY_STATUS_FLAGS_FAULT_INCOMPATIBLE_FIRMWARE = 65536; /* Battery firmware incompatible */
    public static final int MAV_BATTERY_STATUS_FLAGS_FAULT_INCOMPATIBLE_CELLS_CONFIGURATION = 131072; /* Battery cell configuration incompatible */
    public static final int MAV_BATTERY_STATUS_FLAGS_CAPACITY_RELATIVE_TO_FULL = 262144; /* Capacity values are relative to full capacity */
    /**
     * This is bit 31, 2147483648, which is above the int maximum of 2147483647, so it must be a
     * long. Casting it to int gives Integer.MIN_VALUE, so masks that include it need long
     * arithmetic.
     */
    public static final long MAV_BATTERY_STATUS_FLAGS_EXTENDED = 2147483648L; /* Extended flags */
    /**
     * This is bit 31 plus 1, so it is not a flag itself, and it also needs long.
     */
    public static final long MAV_BATTERY_STATUS_FLAGS_ENUM_END = 2147483649L;
}
