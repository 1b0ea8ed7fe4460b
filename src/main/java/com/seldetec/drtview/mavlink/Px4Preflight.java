/*
 * Derives the arming state from the health value and the arming report, and picks the status
 * update to show while disarmed. Both methods rely on checksPass, which treats only a health value
 * of 3 as passing.
 */
package com.seldetec.drtview.mavlink;

import java.util.List;

import ui.elements.EnumEntriesKt;
import app.enums.EnumListView;

public final class Px4Preflight {

    /**
     * armSummary picks these by precedence: armed first, then failed health, then visible
     * blockers, and ready otherwise.
     */
    public enum ArmSummary {
        ARMED,
        READY_TO_ARM,
        CHECK_BEFORE_ARM,
        NOT_READY;

        private static final EnumListView entries = EnumEntriesKt.enumEntries(values());

        public static EnumListView getEntries() {
            return entries;
        }
    }

    /**
     * Two stateless singletons whose equality depends only on type. disarmedStatusUpdate returns
     * null when no new status applies.
     */
    public interface StatusUpdate {
        final class NotReady implements StatusUpdate {
            public static final StatusUpdate.NotReady INSTANCE = new StatusUpdate.NotReady();

            private NotReady() {
            }

            @Override
            public boolean equals(Object o) {
                return this == o || o instanceof StatusUpdate.NotReady;
            }

            @Override
            public int hashCode() {
                return -291536922;
            }

            @Override
            public String toString() {
                return "NotReady";
            }
        }

        final class Ready implements StatusUpdate {
            public static final StatusUpdate.Ready INSTANCE = new StatusUpdate.Ready();

            private Ready() {
            }

            @Override
            public boolean equals(Object o) {
                return this == o || o instanceof StatusUpdate.Ready;
            }

            @Override
            public int hashCode() {
                return 79057933;
            }

            @Override
            public String toString() {
                return "Ready";
            }
        }
    }

    public static final Px4Preflight INSTANCE = new Px4Preflight();

    private Px4Preflight() {
    }

    /**
     * Only exactly 3 passes. Every other value fails, including larger ones.
     */
    public final boolean checksPass(int health) {
        return health == 3;
    }

    public final ArmSummary armSummary(boolean armed, int health, final ArmingReport arming,
                                       final Integer armingCode) {
        if (armed)
            return ArmSummary.ARMED;
        if (!checksPass(health)) return ArmSummary.NOT_READY;
        if (arming != null) {
            // Only blockers that the filter leaves visible for this arming code count. Any visible
            // blocker at level 4 or below gives CHECK_BEFORE_ARM, and higher levels are ignored. A
            // null report skips the check.
            List<ArmingBlocker> blockers = ArmingReportFilter.INSTANCE.visibleBlockers(arming, armingCode);
            for (ArmingBlocker blocker : blockers) {
                if (blocker.getLevel() <= 4) {
                    return ArmSummary.CHECK_BEFORE_ARM;
                }
            }
        }
        return ArmSummary.READY_TO_ARM;
    }

    public final StatusUpdate disarmedStatusUpdate(int health, final StatusType currentStatus,
                                                   boolean priorMissionEngaged, boolean checkInProgress) {
        // Passing health gives Ready only when no mission was engaged and no check is running.
        // Otherwise it returns null, so the status is unchanged.
        if (checksPass(health)) return !priorMissionEngaged && !checkInProgress ? StatusUpdate.Ready.INSTANCE : null;
        // Failing health gives NotReady unless the current status is already WARNING or CRITICAL,
        // which is then left in place.
        return currentStatus != StatusType.WARNING && currentStatus != StatusType.CRITICAL
                ? StatusUpdate.NotReady.INSTANCE
                : null;
    }
}
