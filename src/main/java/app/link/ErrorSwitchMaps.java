/*
 * Builds two lookup tables, one per enum, that turn a constant's ordinal into a small case number
 * starting at 1, so a switch over TransportErrorCause or SigningFailureReason can branch on array
 * values. Both arrays are filled once in the static initializer and published through the public
 * static final fields, and nothing in this code writes to them afterwards.
 */
package app.link;

import com.seldetec.drtview.mavlink.link.signing.SigningFailureReason;
import com.seldetec.drtview.mavlink.transport.TransportErrorCause;

public abstract class ErrorSwitchMaps {
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$transport$TransportErrorCause;
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$link$signing$SigningFailureReason;

    static {
        // The array is sized by the enum's constant count at run time, so any constant without an
        // entry keeps the default 0, which matches no numbered case; for example, a
        // TransportErrorCause constant other than the three listed reads back 0.
        int[] causeMap = new int[TransportErrorCause.values().length];
        // Each assignment has its own try, so a constant absent from the enum at run time raises
        // NoSuchFieldError for that entry only and the rest of the table is still filled.
        try {
            causeMap[TransportErrorCause.SEND_LINK_DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            causeMap[TransportErrorCause.SEND_QUEUE_UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            causeMap[TransportErrorCause.SEND_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$drt$drtview$mavlink$transport$TransportErrorCause = causeMap;
        // The signing reasons use the same scheme, numbered 1 to 11 in the order listed.
        int[] reasonMap = new int[SigningFailureReason.values().length];
        try {
            reasonMap[SigningFailureReason.ENABLE_TIMEOUT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMap[SigningFailureReason.DISABLE_TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMap[SigningFailureReason.INIT_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMap[SigningFailureReason.VEHICLE_REJECTED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMap[SigningFailureReason.ALREADY_PENDING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMap[SigningFailureReason.TRANSMIT_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMap[SigningFailureReason.CANCELLED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMap[SigningFailureReason.UNKNOWN_KEY.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMap[SigningFailureReason.LINK_NOT_SECURE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMap[SigningFailureReason.NO_LINK.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reasonMap[SigningFailureReason.TIMESTAMP_EXHAUSTED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$drt$drtview$mavlink$link$signing$SigningFailureReason = reasonMap;
    }
}
