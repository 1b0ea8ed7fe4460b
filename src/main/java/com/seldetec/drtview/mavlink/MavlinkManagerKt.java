/*
 * Declares just two private constants: a 500 ms acknowledgement timeout and message id 109.
 */
package com.seldetec.drtview.mavlink;

public final class MavlinkManagerKt {
    private static final long ACTUATOR_TEST_ACK_TIMEOUT_MS = 500;
    private static final int MSG_ID_RADIO_STATUS = 109;
}
