/*
 * Converts a received msg_drt_cp3d frame into a Cp3dSummary, tagging it with the receive time the
 * caller supplies.
 */
package com.seldetec.drtview.mavlink;

import com.IxbeNex.drt.msg_drt_cp3d;

/**
 * Maps a msg_drt_cp3d frame to a Cp3dSummary. */
public final class Cp3dMessageDecoder {
    public static final Cp3dMessageDecoder INSTANCE = new Cp3dMessageDecoder();
    private Cp3dMessageDecoder() {}

    public Cp3dSummary decode(msg_drt_cp3d msg, long rxNanos) {
        // copy of the 36 band values
        int[] bands = new int[36];
        // Copies exactly the first 36 band entries into a fresh array, so the summary holds its
        // own array rather than the frame's.
        for (int i = 0; i < 36; i++) {
            bands[i] = msg.band[i];
        }
        return Cp3dSummary.Companion.decode(
                msg.time_boot_ms,
                msg.data_age_ms,
                msg.sweep_range_cm,
                msg.flags,
                msg.up,
                msg.down,
                bands,
                rxNanos
        );
    }
}
