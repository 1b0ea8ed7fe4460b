/*
 * Builds int tables, one each for SendResult, Section, Status and Mode, that turn an enum position
 * into a case number for a switch. Each table is sized from values().length and filled at constant
 * indices, so each enum must have more constants than the highest index written to its table. The
 * catch blocks handle only NoSuchFieldError, so an index out of range would escape during class
 * initialization.
 */
package app.feedback2;

import telemetry.Mode;
import telemetry.Section;
import app.telemetry2.SendResult;
import telemetry.Status;

public abstract class EnumSwitchMaps {
    /**
     * The only table kept after initialization: SendResult positions 1 and 2 map to cases 1 and 2,
     * while position 0 keeps the array default 0, which matches none of the case numbers above
     * zero.
     */
    public static final int[] $SwitchMap$telemetry$SendResult;

    static {
        int[] sendResultMap = new int[SendResult.values().length];
        try {
            sendResultMap[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            sendResultMap[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$telemetry$SendResult = sendResultMap;
        // Section, Status and Mode positions are numbered from 0 as cases from 1; for instance,
        // Section position 4 becomes case 5 and Mode position 3 becomes case 4.
        int[] sectionMap = new int[Section.values().length];
        try {
            sectionMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            sectionMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            sectionMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            sectionMap[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            sectionMap[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            sectionMap[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            sectionMap[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        int[] statusMap = new int[Status.values().length];
        try {
            statusMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        int[] modeMap = new int[Mode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[3] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
