/*
 * Turns a nav status message into a NavStatus by handing its raw fields to
 * NavStatus.Companion.decode.
 */
package com.seldetec.drtview.mavlink;

import com.IxbeNex.drt.msg_drt_nav_status;

public final class NavStatusMessageDecoder {
    public static final NavStatusMessageDecoder INSTANCE = new NavStatusMessageDecoder();

    private NavStatusMessageDecoder() {
    }

    /**
     * The caller supplies the receive time, which is passed along with the raw message fields.
     */
    public final NavStatus decode(msg_drt_nav_status msg, long receivedAtNanos) {
        return NavStatus.Companion.decode(msg.time_boot_ms, msg.detail, msg.time_left_ds,
                msg.gnss_event_count, msg.corr_offset_cm, msg.state,
                msg.fused_mask, msg.act, receivedAtNanos);
    }
}
