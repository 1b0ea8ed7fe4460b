package com.seldetec.drtview.data.actuator;

public final class ActuatorTestSchedulerKt {
    /// Maps the MAV_RESULT code of a command ACK to an ActuatorTestAck; null means no ACK arrived.
    public static final ActuatorTestAck toActuatorTestAck(Integer result) {
        if (result == null) {
            return ActuatorTestAck.NO_RESPONSE;
        }
        if (result.intValue() == 0) {
            return ActuatorTestAck.ACCEPTED;
        }
        if (result.intValue() == 1) {
            return ActuatorTestAck.TEMPORARILY_REJECTED;
        }
        if (result.intValue() == 2) {
            return ActuatorTestAck.DENIED;
        }
        if (result.intValue() == 3) {
            return ActuatorTestAck.UNSUPPORTED;
        }
        // Every other code, negative or above 3, maps to FAILED, so unlisted MAV_RESULT values
        // still count as rejections.
        return ActuatorTestAck.FAILED;
    }
}
