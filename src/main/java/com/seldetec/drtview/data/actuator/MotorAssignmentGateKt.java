package com.seldetec.drtview.data.actuator;

/// Pure availability gates around motor assignment, keyed off explicit primitives.
public final class MotorAssignmentGateKt {

    /// Whether the motor assignment procedure may start.
    public static final boolean motorAssignmentStartAllowed(boolean closeActionAllowed, boolean channelMapReady,
            boolean autoCloseActionReady, boolean writeActionAllowed, boolean cancelled) {
        // All five must line up: start is refused while autoCloseActionReady is set, after
        // cancellation, or without writes and a ready channel map.
        return closeActionAllowed
                && channelMapReady && !autoCloseActionReady && writeActionAllowed && !cancelled;
    }

    /// Whether the pre-assignment write may start: the first three conditions hold and the
    /// session is still allowed.
    public static final boolean motorAssignmentPreWriteStartAllowed(boolean testingActive, boolean sessionCurrent,
            boolean readCompleted, boolean writeActionAllowed, boolean channelMapReady) {
        // Unlike the start gate, this ignores cancellation and autoCloseActionReady; it checks
        // testing, session currency, read completion and the session gate.
        return testingActive && sessionCurrent && readCompleted
                && motorAssignmentSessionAllowed(writeActionAllowed, channelMapReady);
    }

    /// Whether pre-write work owned by ownerId may still touch the current progress.
    public static final boolean motorAssignmentPreWriteOwnsProgress(int ownerId, int currentId) {
        // Plain id equality: any change of the current id disowns work started under an earlier
        // one.
        return ownerId == currentId;
    }

    /// Whether a running or pending procedure must abort because the session is no longer allowed.
    public static final boolean shouldCancelMotorAssignment(MotorAssignmentState state,
            boolean autoCloseActionReady, boolean writeActionAllowed, boolean channelMapReady) {
        // IDLE still cancels when autoCloseActionReady is set, so a pending procedure is stopped
        // as well as a running or COMPLETED one.
        return (state != MotorAssignmentState.IDLE || autoCloseActionReady)
                && !motorAssignmentSessionAllowed(writeActionAllowed, channelMapReady);
    }

    /// Whether a new per-motor assignment burst may start now: the session must be running, the
    /// spin ticket current, the link connected and the session still allowed.
    public static final boolean motorAssignmentBurstAllowed(MotorAssignmentSession session, int spinTicket,
            boolean linkConnected, boolean writeActionAllowed, boolean channelMapReady) {
        // Returns false for any spinTicket other than the session's current one, so a burst from
        // an earlier spin cannot start.
        return session.isRunning()
                && session.getSpinTicket() == spinTicket && linkConnected
                && motorAssignmentSessionAllowed(writeActionAllowed, channelMapReady);
    }

    /// Whether the procedure may proceed: requires ESC writes allowed and an available channel map.
    public static final boolean motorAssignmentSessionAllowed(boolean writeActionAllowed, boolean channelMapReady) {
        return writeActionAllowed && channelMapReady;
    }

    /// Whether a manual motor test may start: writes allowed and no test already active.
    public static final boolean manualMotorTestStartAllowed(boolean writeActionAllowed, boolean anyTestingActive) {
        return writeActionAllowed && !anyTestingActive;
    }

    /// Whether the actuator configuration may be edited: writes allowed and neither a motor test
    /// nor an assignment running.
    public static final boolean actuatorConfigEditAllowed(boolean writeActionAllowed, boolean anyTestingActive,
            boolean anyAssigning) {
        return writeActionAllowed && !anyTestingActive && !anyAssigning;
    }
}
