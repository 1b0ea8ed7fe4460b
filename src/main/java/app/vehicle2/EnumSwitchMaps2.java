/*
 * Lookup tables that turn an enum constant into a small case number for switch statements
 * elsewhere. Each table is indexed by the constant's ordinal and holds 1, 2, 3 and so on in the
 * order the constants are listed here. Any slot not set stays 0. All tables are filled once, in
 * the static initializer, when the class is first used, and are read-only after that.
 */
package app.vehicle2;

import joystick.Kind;

import com.seldetec.drtview.data.actuator.ActuatorTestAck;
import com.seldetec.drtview.mavlink.CommandFailBanner;
import com.seldetec.drtview.mavlink.InitialConnectStep;
import com.seldetec.drtview.mavlink.ParamNameBasis;
import com.seldetec.drtview.mavlink.SingleParamWriteDenial;
import com.seldetec.drtview.mavlink.mission.MissionUploadBlock;

public abstract class EnumSwitchMaps2 {
    /**
     * Sized from the enum's values(), so every ordinal has a slot; for example,
     * AUTOPILOT_VERSION's ordinal maps to 1 and STREAM_RATES's ordinal maps to 2.
     */
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$InitialConnectStep;
    public static final int[] $SwitchMap$app$input$ButtonAction;
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$CommandFailBanner;
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$ParamNameBasis;
    public static final int[] $SwitchMap$com$drt$drtview$mavlink$SingleParamWriteDenial;
    public static final int[] $SwitchMap$com$drt$drtview$data$actuator$ActuatorTestAck;

    static {
        // The array length follows the enum at run time, so adding constants later does not cause
        // an index error; new constants simply read 0.
        int[] connectSteps = new int[InitialConnectStep.values().length];
        // Each assignment sits in its own try, so if a listed constant no longer exists,
        // NoSuchFieldError skips only that entry and the rest of the table is still built.
        try {
            connectSteps[InitialConnectStep.AUTOPILOT_VERSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            connectSteps[InitialConnectStep.STREAM_RATES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$InitialConnectStep = connectSteps;
        // The ButtonAction table is filled but not kept.
        int[] buttonActions = new int[Kind.values().length];
        try {
            buttonActions[Kind.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            buttonActions[Kind.ARM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            buttonActions[Kind.DISARM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            buttonActions[Kind.TOGGLE_ARM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            buttonActions[Kind.GIMBAL_CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            buttonActions[Kind.TOGGLE_RECORDING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            buttonActions[Kind.GRIPPER_GRAB.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            buttonActions[Kind.GRIPPER_RELEASE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            buttonActions[Kind.GRIPPER_HOLD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            buttonActions[Kind.LANDING_GEAR_DEPLOY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            buttonActions[Kind.LANDING_GEAR_RETRACT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Two entries: EMPTY maps to 1 and ACTIVE_MISSION maps to 2.
        int[] uploadBlocks = new int[MissionUploadBlock.values().length];
        try {
            uploadBlocks[MissionUploadBlock.EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            uploadBlocks[MissionUploadBlock.ACTIVE_MISSION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$input$ButtonAction = uploadBlocks;
        // Seven failure kinds, numbered 1 to 7 from NO_RESPONSE to FAILED; the switch that reads
        // this table relies on that order.
        int[] failBanners = new int[CommandFailBanner.values().length];
        try {
            failBanners[CommandFailBanner.NO_RESPONSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            failBanners[CommandFailBanner.NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            failBanners[CommandFailBanner.DUPLICATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            failBanners[CommandFailBanner.TEMPORARILY_REJECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            failBanners[CommandFailBanner.DENIED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            failBanners[CommandFailBanner.UNSUPPORTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            failBanners[CommandFailBanner.FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$CommandFailBanner = failBanners;
        // CURRENT_LIST, METADATA and NONE map to 1, 2 and 3.
        int[] nameBases = new int[ParamNameBasis.values().length];
        try {
            nameBases[ParamNameBasis.CURRENT_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            nameBases[ParamNameBasis.METADATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            nameBases[ParamNameBasis.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$ParamNameBasis = nameBases;
        // Only two denial reasons are numbered; any other constant in SingleParamWriteDenial reads
        // 0 and falls to the default branch.
        int[] writeDenials = new int[SingleParamWriteDenial.values().length];
        try {
            writeDenials[SingleParamWriteDenial.NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            writeDenials[SingleParamWriteDenial.UNKNOWN_PARAM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$mavlink$SingleParamWriteDenial = writeDenials;
        // DENIED, UNSUPPORTED and TEMPORARILY_REJECTED map to 1, 2 and 3; other acknowledgement
        // values keep 0.
        int[] testAcks = new int[ActuatorTestAck.values().length];
        try {
            testAcks[ActuatorTestAck.DENIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            testAcks[ActuatorTestAck.UNSUPPORTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            testAcks[ActuatorTestAck.TEMPORARILY_REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drt$drtview$data$actuator$ActuatorTestAck = testAcks;
    }
}
