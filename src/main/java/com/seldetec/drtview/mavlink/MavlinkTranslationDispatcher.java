/*
 * Projects one input to a value through an index fixed at construction. Indexes 0 to 10 read a
 * Vehicle through MavlinkStore selectors, and all other indexes pass an mb.ne value to
 * MavlinkTranslationCore functions. The expected input type therefore depends on the index, and an
 * instance must only be given the type its range expects. invoke evaluates nothing beyond the
 * switch and returns whatever the selected method returns.
 */
package com.seldetec.drtview.mavlink;

import com.seldetec.drtview.mavlink.vehicle.Vehicle;

/**
 * 인자 하나를 인덱스로 고른 [MavlinkStore] 셀렉터나 [MavlinkTranslationCore] 함수에 넘기고
 * 그 결과를 돌려주는 위임.
 */
public final class MavlinkTranslationDispatcher implements app.coroutines.flow.UnaryFunction {
    /**
     * Selector number read by invoke and never reassigned.
     */
    public final int pushCpStateIndex;

    public MavlinkTranslationDispatcher(int pushCpStateIndex) {
        this.pushCpStateIndex = pushCpStateIndex;
    }

    @Override
    public Object invoke(Object st) {
        // For example, index 4 expects a Vehicle and returns selectWarningText, while index 14
        // expects an mb.ne and returns noWall. Giving index 14 a Vehicle throws
        // ClassCastException.
        switch (pushCpStateIndex) {
            case 0: return MavlinkStore.selectStatusText((Vehicle) st);
            case 1: return MavlinkStore.selectStatusSeverity((Vehicle) st);
            case 2: return MavlinkStore.selectStatusVisible((Vehicle) st);
            case 3: return MavlinkStore.selectStatusUpdatedAt((Vehicle) st);
            case 4: return MavlinkStore.selectWarningText((Vehicle) st);
            case 5: return MavlinkStore.selectWarningVisible((Vehicle) st);
            case 6: return MavlinkStore.selectPreflightStatus((Vehicle) st);
            case 7: return MavlinkStore.selectPreflightIssues((Vehicle) st);
            case 8: return MavlinkStore.selectPreflightPassed((Vehicle) st);
            case 9: return MavlinkStore.selectNoticeText((Vehicle) st);
            case 10: return MavlinkStore.selectNoticeVisible((Vehicle) st);
            // From this case on, the argument is cast to mb.ne instead of Vehicle.
            case 11: return MavlinkTranslationCore.assistsResumed((mb.ne) st);
            case 12: return MavlinkTranslationCore.yawManual((mb.ne) st);
            case 13: return MavlinkTranslationCore.yawHoldResumed((mb.ne) st);
            case 14: return MavlinkTranslationCore.noWall((mb.ne) st);
            case 15: return MavlinkTranslationCore.faceWall((mb.ne) st);
            case 16: return MavlinkTranslationCore.assistsPausedWallUnstable((mb.ne) st);
            case 17: return MavlinkTranslationCore.assistsPausedNavDisagree((mb.ne) st);
            case 18: return MavlinkTranslationCore.takeoffFirst((mb.ne) st);
            case 19: return MavlinkTranslationCore.enableAssistsFirst((mb.ne) st);
            case 20: return MavlinkTranslationCore.cpDisabled((mb.ne) st);
            case 21: return MavlinkTranslationCore.assistsPausedNavHold((mb.ne) st);
            case 22: return MavlinkTranslationCore.assistsPausedWallLost((mb.ne) st);
            case 23: return MavlinkTranslationCore.assistsActive((mb.ne) st);
            case 24: return MavlinkTranslationCore.assistsPausedWallStale((mb.ne) st);
            case 25: return MavlinkTranslationCore.assistsPausedSettings((mb.ne) st);
            case 26: return MavlinkTranslationCore.assistsPausedYawRange((mb.ne) st);
            case 27: return MavlinkTranslationCore.preflightCheckDetails((mb.ne) st);
            case 28: return MavlinkTranslationCore.preflightFailIssue((mb.ne) st);
            // Index 29 and every unlisted value, negatives included, reach preflightFailDetails,
            // so an out-of-range index also needs an mb.ne argument.
            default: return MavlinkTranslationCore.preflightFailDetails((mb.ne) st);
        }
    }
}
