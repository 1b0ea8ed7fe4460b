/*
 * Builds three lookup tables when the class loads: one for link profile types, one for signing
 * states and one for signing wire statuses. Each table is an int array sized to its enum's
 * values().length and indexed by a constant's ordinal. Each slot holds a case number that counts
 * up from 1 in the order the constants are listed here. Slots for constants that are not listed
 * keep the array default of 0. The static block fills and publishes the three arrays one after
 * another, so all three are set before any field of the class can be read.
 */
package app.settings2;

import com.seldetec.drtview.mavlink.link.AndroidLinkProfiles;
import com.seldetec.drtview.mavlink.link.signing.MavlinkSigning;
import com.seldetec.drtview.mavlink.link.signing.SigningState;

public abstract class LinkSwitchMaps {
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$link$AndroidLinkProfiles$ProfileType;
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$link$signing$SigningState;
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$link$signing$MavlinkSigning$WireStatus;

    static {
        // Because the array is sized by values().length, any ProfileType constant not named below
        // still gets a slot, and that slot stays 0 instead of causing an index error.
        int[] profileTypes = new int[AndroidLinkProfiles.ProfileType.values().length];
        // If SIYI_UDP is absent from the ProfileType loaded at run time, resolving it throws
        // NoSuchFieldError. The empty catch drops only that entry, so the later entries are still
        // filled.
        try {
            profileTypes[AndroidLinkProfiles.ProfileType.SIYI_UDP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            profileTypes[AndroidLinkProfiles.ProfileType.UDP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            profileTypes[AndroidLinkProfiles.ProfileType.TCP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            profileTypes[AndroidLinkProfiles.ProfileType.USB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            profileTypes[AndroidLinkProfiles.ProfileType.BLUETOOTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$link$AndroidLinkProfiles$ProfileType = profileTypes;
        int[] signingStates = new int[SigningState.values().length];
        try {
            signingStates[SigningState.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            signingStates[SigningState.ENABLING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            signingStates[SigningState.ON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            signingStates[SigningState.DISABLING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$link$signing$SigningState = signingStates;
        // This table follows the same pattern. For example, BAD_SIGNATURE's ordinal slot gets 3
        // and REPLAY's gets 7, whatever their actual ordinals are.
        int[] wireStatuses = new int[MavlinkSigning.WireStatus.values().length];
        try {
            wireStatuses[MavlinkSigning.WireStatus.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            wireStatuses[MavlinkSigning.WireStatus.OK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            wireStatuses[MavlinkSigning.WireStatus.BAD_SIGNATURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            wireStatuses[MavlinkSigning.WireStatus.NO_STREAMS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            wireStatuses[MavlinkSigning.WireStatus.TOO_MANY_STREAMS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            wireStatuses[MavlinkSigning.WireStatus.OLD_TIMESTAMP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            wireStatuses[MavlinkSigning.WireStatus.REPLAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$link$signing$MavlinkSigning$WireStatus = wireStatuses;
    }
}
