/*
 * Moves the firmware update progress held in state in response to trigger events, using static
 * fields for intent, target version and messages. A RESOLVED event while WIFI_SENDING with
 * updateRequested set starts the update by sending a start command under RfuManager.lock. Later
 * RESOLVED, REQUERY, REISSUE_FRESH and FAIL events move UPDATING or UNKNOWN to a final or unknown
 * phase, and dismiss returns finished or waiting phases to IDLE. Combinations that match no branch
 * leave state unchanged.
 */
package com.seldetec.drtview.rfu;

/**
 * 펌웨어 갱신 전송·결과 판정 state machine.
 * 진행 상태는 [state]로 관찰한다.
 */
public final class RfuUpdateController {
    /** 이번 탭에 전송 의도가 있는지 (WIFI_SENDING 중 RESOLVED에서 1회 소모). */
    public static boolean updateRequested;
    public static String failureReason;
    public static String successMessage;
    /** 현재 target 버전. */
    public static String targetVersion;
    public static final RfuUpdateController INSTANCE = new RfuUpdateController();
    /**
     * Every transition below writes a new value built from the current one with copy.
     */
    public static final w0.g1_2 state = (w0.g1_2) w0.j_2.static_(new RfuFirmwareProgress());

    /** 진행 중이 아닌 단계에서만 IDLE로 되돌린다. */
    public static void dismiss() {
        // Resets only from UPDATE_AVAILABLE, WIFI_INPUT, SUCCESS, FAILED or UNAVAILABLE; IDLE,
        // WIFI_SENDING, UPDATING and UNKNOWN are left alone.
        w0.g1_2 state = RfuUpdateController.state;
        RfuUpdatePhase phase = ((RfuFirmwareProgress) state.getValue()).stage;
        if (phase != RfuUpdatePhase.UPDATE_AVAILABLE && phase != RfuUpdatePhase.WIFI_INPUT
                && phase != RfuUpdatePhase.SUCCESS && phase != RfuUpdatePhase.FAILED
                && phase != RfuUpdatePhase.UNAVAILABLE) {
            return;
        }
        // Unlike the copy-based transitions, this builds a fresh value from the phase alone.
        state.setValue(new RfuFirmwareProgress(RfuUpdatePhase.IDLE));
    }

    public static void onEvent(RfuUpdateTrigger trigger, DeliveryState delivery, ResultCode result) {
        w0.g1_2 state = RfuUpdateController.state;
        RfuUpdatePhase phase = ((RfuFirmwareProgress) state.getValue()).stage;
        // Only this combination starts a send; a RESOLVED during WIFI_SENDING without
        // updateRequested matches none of the branches below and changes nothing.
        if (updateRequested && trigger == RfuUpdateTrigger.RESOLVED && phase == RfuUpdatePhase.WIFI_SENDING) {
            // The request is consumed before the target check, so a missing target fails once and
            // a repeated RESOLVED does not retry.
            updateRequested = false;
            String targetVersion = RfuUpdateController.targetVersion;
            if (targetVersion == null) {
                state.setValue(RfuFirmwareProgress.copy((RfuFirmwareProgress) state.getValue(),
                        RfuUpdatePhase.FAILED, null, null, "no_target", null, null, 110));
                return;
            }
            // UPDATING is published before the send, so observers see it even when the send is
            // rejected and the phase then moves straight to FAILED.
            state.setValue(RfuFirmwareProgress.copy((RfuFirmwareProgress) state.getValue(),
                    RfuUpdatePhase.UPDATING, null, null, null, null, null, 114));
            RfuSendResult sendResult;
            synchronized (RfuManager.lock) {
                // The target must make mb.f_2.z return false and be at most 64 characters long;
                // otherwise no command is sent and the result is INVALID_INPUT.
                if (!mb.f_2.z(targetVersion) && targetVersion.length() <= 64) {
                    sendResult = RfuManager.sendPostActionCommand(new UpdateStartCommand(targetVersion), PostAction.FIRMWARE);
                } else {
                    sendResult = RfuSendResult.INVALID_INPUT;
                }
            }
            // Any result other than ACCEPTED fails the update, while ACCEPTED leaves UPDATING
            // until a later event; a BUSY result yields the reason update_send_BUSY, taken from
            // the enum name.
            if (sendResult != RfuSendResult.ACCEPTED) {
                RfuFirmwareProgress value = (RfuFirmwareProgress) state.getValue();
                RfuUpdatePhase failed = RfuUpdatePhase.FAILED;
                String reason;
                if (sendResult == RfuSendResult.PENDING_STORE_ERROR) {
                    reason = "store_error";
                } else if (sendResult == RfuSendResult.PENDING_UNRECOVERABLE) {
                    reason = "unrecoverable";
                } else {
                    reason = "update_send_" + sendResult;
                }
                state.setValue(RfuFirmwareProgress.copy(value, failed, null, null, reason, null, null, 110));
                return;
            }
        } else {
            // 재조회/재발행 중 전달 상태를 알 수 없으면 UNKNOWN으로 전환
            if ((trigger == RfuUpdateTrigger.REQUERY || trigger == RfuUpdateTrigger.REISSUE_FRESH)
                    && delivery == DeliveryState.UNKNOWN
                    && (phase == RfuUpdatePhase.UPDATING || phase == RfuUpdatePhase.WIFI_SENDING)) {
                // This applies only in UPDATING or WIFI_SENDING; from UNKNOWN, a later RESOLVED
                // settles the outcome.
                state.setValue(RfuFirmwareProgress.copy((RfuFirmwareProgress) state.getValue(),
                        RfuUpdatePhase.UNKNOWN, null, null, null, null, null, 110));
                return;
            }
            // The result code is mapped to a final phase here, and a null or unlisted code is
            // treated as a generic failure.
            if (trigger == RfuUpdateTrigger.RESOLVED
                    && (phase == RfuUpdatePhase.UPDATING || phase == RfuUpdatePhase.UNKNOWN)) {
                RfuFirmwareProgress next;
                if (result == ResultCode.OK) {
                    RfuFirmwareProgress value = (RfuFirmwareProgress) state.getValue();
                    RfuUpdatePhase success = RfuUpdatePhase.SUCCESS;
                    Integer progressPercent = 100;
                    String successMessage = RfuUpdateController.successMessage;
                    // Success sets progress to 100 and shows successMessage, falling back to
                    // targetVersion when it is null.
                    next = RfuFirmwareProgress.copy(value, success, null, progressPercent, null,
                            successMessage == null ? RfuUpdateController.targetVersion : successMessage, null, 86);
                } else if (result == ResultCode.NOT_EXECUTED) {
                    next = RfuFirmwareProgress.copy((RfuFirmwareProgress) state.getValue(),
                            RfuUpdatePhase.FAILED, null, null, "not_executed", null, null, 110);
                } else if (result == ResultCode.ABANDONED) {
                    next = RfuFirmwareProgress.copy((RfuFirmwareProgress) state.getValue(),
                            RfuUpdatePhase.FAILED, null, null, "abandoned", null, null, 110);
                } else {
                    RfuFirmwareProgress value = (RfuFirmwareProgress) state.getValue();
                    RfuUpdatePhase failed = RfuUpdatePhase.FAILED;
                    String failureReason = RfuUpdateController.failureReason;
                    // failureReason overrides the default text; when it is null, the reason is
                    // failed.
                    next = RfuFirmwareProgress.copy(value, failed, null, null,
                            failureReason == null ? "failed" : failureReason, null, null, 110);
                }
                state.setValue(next);
                return;
            }
            // FAIL acts only while a send or an update is under way, and its default reason is
            // no_response.
            if (trigger == RfuUpdateTrigger.FAIL
                    && (phase == RfuUpdatePhase.UPDATING || phase == RfuUpdatePhase.WIFI_SENDING)) {
                RfuFirmwareProgress value = (RfuFirmwareProgress) state.getValue();
                RfuUpdatePhase failed = RfuUpdatePhase.FAILED;
                String failureReason = RfuUpdateController.failureReason;
                state.setValue(RfuFirmwareProgress.copy(value, failed, null, null,
                        failureReason == null ? "no_response" : failureReason, null, null, 110));
            }
        }
    }
}
