/*
 * Turns the navigation hold feed into NavHoldState2 snapshots. toSnapshot returns null for the
 * None feed and builds a reduced snapshot from the last known state when the feed is Lost. For a
 * Live feed it combines three parts: the safety level from toHoldLevel, the position source from
 * resolveNavSource, and a notice whose cause comes from the state or from resolveHoldCause. The
 * raw status flags are added alongside these. The boolean argument only feeds the flag passed into
 * the OneBad and Soon notices.
 */
package app.telemetry2;

import com.seldetec.drtview.mavlink.NavHoldState;
import com.seldetec.drtview.mavlink.NavStatus;
import com.seldetec.drtview.mavlink.NavStatusFeed;

import pool.ErrorReporter;

public abstract class NavHoldMapper {

    /**
     * A null state is treated as NORMAL. OneBad maps to CAUTION, and Soon and Switched both map to
     * DANGER.
     */
    public static final SafetyLevel toHoldLevel(NavHoldState state) {
        if (state == null) {
            return SafetyLevel.NORMAL;
        }
        switch (state) {
            case Normal:
                return SafetyLevel.NORMAL;
            case OneBad:
                return SafetyLevel.CAUTION;
            case Soon:
            case Switched:
                return SafetyLevel.DANGER;
            // Any other state is reported and yields null.
            default:
                ErrorReporter.report();
                return null;
        }
    }

    public static final NavHoldState2 toSnapshot(NavStatusFeed feed, boolean z) {
        feed.getClass();


        if (feed.equals(NavStatusFeed.None.INSTANCE)) {
            return null;
        }

        // A lost feed keeps only the level of its last state. The source is UNKNOWN, every flag is
        // false and there is no offset or time left. The cause tells a loss during a countdown
        // (last state Soon) apart from a plain loss.
        if (feed instanceof NavStatusFeed.Lost) {
            NavStatusFeed.Lost lost = (NavStatusFeed.Lost) feed;
            return new NavHoldState2(
                    toHoldLevel(lost.getLast().getState()),
                    NavSourceKind.UNKNOWN,
                    new NavHoldNotice(
                            lost.getLast().getState() == NavHoldState.Soon
                                    ? HoldCause.FEED_LOST_DURING_COUNTDOWN
                                    : HoldCause.FEED_LOST,
                            false,
                            6
                    ),
                    null,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    null,
                    4080
            );
        }


        if (feed instanceof NavStatusFeed.Live) {
            NavStatusFeed.Live live = (NavStatusFeed.Live) feed;
            SafetyLevel safetyLevel = toHoldLevel(live.getState());

            NavSourceKind navSourceKind = resolveNavSource(live.getStatus());

            NavHoldState state = live.getState();
            NavStatus status = live.getStatus();
            NavHoldNotice notice;
            // The notice depends on the live state. OneBad takes the prioritized cause from
            // resolveHoldCause, Soon separates the no-aid case and carries the seconds left,
            // Switched has a fixed cause, and Normal has no notice.
            switch (state) {
                case OneBad:
                    // In this branch the state is OneBad, so the flag is true only when z is set,
                    // act equals 2 and the disagree pause flag is set.
                    notice = new NavHoldNotice(
                            resolveHoldCause(status),
                            z && status.getAct() == 2 && (state == NavHoldState.Soon || status.getDisagreePause()),
                            2
                    );
                    break;
                case Soon:
                    // In this branch the state is Soon, so the flag reduces to z together with act
                    // equal to 2.
                    notice = new NavHoldNotice(
                            status.getNoAid()
                                    ? HoldCause.SOON_NO_AID
                                    : HoldCause.SOON,
                            status.getSecondsLeft(),
                            z && status.getAct() == 2 && (state == NavHoldState.Soon || status.getDisagreePause())
                    );
                    break;
                case Switched:
                    notice = new NavHoldNotice(HoldCause.SWITCHED, false, 6);
                    break;
                case Normal:
                    notice = null;
                    break;
                // Any other state is reported, and no snapshot is returned.
                default:
                    ErrorReporter.report();
                    return null;
            }

            // Example: a corrected fix with offset 120 gives 120, while offset 65535 or an
            // uncorrected fix gives null.
            int corrOffsetCm = live.getStatus().getCorrOffsetCm();

            // 65535 marks an unavailable correction offset
            Integer correctedOffsetCm = live.getStatus().getGnssCorrected()
                    ? corrOffsetCm != 65535 ? corrOffsetCm : null
                    : null;

            boolean gnssCorrected = live.getStatus().getGnssCorrected();
            boolean gnssBad = live.getStatus().getGnssBad();
            boolean slamBad = live.getStatus().getSlamBad();
            boolean causeUnknown = live.getStatus().getCauseUnknown();
            boolean judgeStale = live.getStatus().getJudgeStale();
            boolean gnssQualityLow = live.getStatus().getGnssQualityLow();
            // Time left is passed on only while the state is Soon. Every other state gets null.
            Integer timeLeftDs = live.getStatus().getTimeLeftDs();

            return new NavHoldState2(
                    safetyLevel,
                    navSourceKind,
                    notice,
                    correctedOffsetCm,
                    gnssCorrected,
                    gnssBad,
                    slamBad,
                    causeUnknown,
                    judgeStale,
                    gnssQualityLow,
                    live.getState() == NavHoldState.Soon ? timeLeftDs : null,
                    8
            );
        }

        // Any other feed type is reported and yields null.
        ErrorReporter.report();
        return null;
    }

    /**
     * Checks run in priority order, so a stale judgement hides every fusion flag, and SLAM
     * verification only matters while GNSS is fused. Example: GNSS and SLAM both fused, with no
     * verification, gives GNSS_AND_SLAM. Neither source fused gives INERTIAL.
     */
    private static NavSourceKind resolveNavSource(NavStatus nav) {
        if (nav.getJudgeStale()) {
            return NavSourceKind.UNKNOWN;
        }
        // This check must come before the combined check, which would otherwise match first when
        // SLAM is also fused.
        if (nav.getSlamVerifying() && nav.getFusesGnssPosition()) {
            return NavSourceKind.GNSS_SLAM_VERIFYING;
        }
        if (nav.getFusesGnssPosition() && nav.getFusesSlamPosition()) {
            return NavSourceKind.GNSS_AND_SLAM;
        }
        if (nav.getFusesSlamPosition()) {
            return NavSourceKind.SLAM;
        }
        if (nav.getFusesGnssPosition()) {
            return NavSourceKind.GNSS;
        }
        return NavSourceKind.INERTIAL;
    }

    /**
     * Returns the first cause that matches, in a fixed priority: position not fused, heading alarm
     * only, unknown cause, no aid, both sources bad, GNSS bad, SLAM bad, stale judgement, and
     * finally VERIFYING. Reordering the checks changes which cause is shown when several flags are
     * set at once.
     */
    private static HoldCause resolveHoldCause(NavStatus nav) {
        if (nav.getPosNotFused()) {
            return HoldCause.POS_NOT_FUSED;
        }
        if (nav.getHeadingAlarmOnly()) {
            return HoldCause.CAUSE_UNKNOWN_HEADING_UNCONFIRMED;
        }
        if (nav.getCauseUnknown()) {
            return nav.getSlamVerifying()
                    ? HoldCause.CAUSE_UNKNOWN_SLAM_UNVERIFIED
                    : HoldCause.CAUSE_UNKNOWN;
        }
        if (nav.getNoAid()) {
            return HoldCause.NO_AID;
        }
        // This is checked before either single-source case, since those would otherwise catch it.
        if (nav.getGnssBad() && nav.getSlamBad()) {
            return HoldCause.BOTH_BAD;
        }
        // Example: GNSS bad, SLAM not verifying, SLAM fused and GNSS not fused gives
        // GNSS_BAD_HOLDING_ON_SLAM. If GNSS is still fused, the cause is plain GNSS_BAD.
        if (nav.getGnssBad()) {
            return nav.getSlamVerifying()
                    ? HoldCause.GNSS_BAD_SLAM_UNVERIFIED
                    : nav.getFusesSlamPosition() && !nav.getFusesGnssPosition()
                            ? HoldCause.GNSS_BAD_HOLDING_ON_SLAM
                            : HoldCause.GNSS_BAD;
        }
        // This mirrors the GNSS case: the result is holding on GNSS only when GNSS is fused and
        // SLAM is not.
        if (nav.getSlamBad()) {
            return nav.getFusesGnssPosition() && !nav.getFusesSlamPosition()
                    ? HoldCause.SLAM_BAD_HOLDING_ON_GNSS
                    : HoldCause.SLAM_BAD;
        }
        if (nav.getJudgeStale()) {
            return HoldCause.MONITOR_LOST;
        }
        return HoldCause.VERIFYING;
    }
}
