/*
 * Converts a received msg_drt_cp_up_status frame into a CpUpStatus, tagged with the receive time
 * the caller supplies.
 */
package com.seldetec.drtview.mavlink;

import com.IxbeNex.drt.msg_drt_cp_up_status;

/**
 * Maps a msg_drt_cp_up_status frame to a CpUpStatus.
 */
public final class CpUpStatusMessageDecoder {
    public static final CpUpStatusMessageDecoder INSTANCE = new CpUpStatusMessageDecoder();
    private CpUpStatusMessageDecoder() {}

    public CpUpStatus decode(msg_drt_cp_up_status msg, long rxNanos) {
        // No field is converted here; each is forwarded as read from the frame, in this order,
        // with rxNanos last.
        return CpUpStatus.Companion.decode(
                msg.time_boot_ms,
                msg.data_age_ms,
                msg.up_cm,
                msg.mode,
                msg.state,
                msg.gates,
                msg.flags,
                rxNanos
        );
    }
}
