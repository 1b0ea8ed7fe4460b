package com.seldetec.drtview.mavlink.protocol;

/**
 * Lightweight MAVLink frame scanner used to detect the presence of SETUP_SIGNING
 * (msgid = 256) inside a byte chunk.
 *
 * Handles both MAVLink v1 (0xFE) and v2 (0xFD) framing.
 */
public final class MavlinkFrameScan {

    public static final int $stable = 0;

    public static final MavlinkFrameScan INSTANCE = new MavlinkFrameScan();

    /** SETUP_SIGNING message id (v1/v2). */
    private static final int MSG_SETUP_SIGNING = 256;

    private static final int V1_MAGIC = 0xFE;
    private static final int V1_HEADER_LEN = 6;
    private static final int V1_CRC_LEN = 2;

    private static final int V2_MAGIC = 0xFD;
    private static final int V2_HEADER_LEN = 10;
    private static final int V2_CRC_LEN = 2;
    private static final int V2_SIGNATURE_LEN = 13;

    private MavlinkFrameScan() {
    }

    /**
     * Returns true if [bytes] contains at least one MAVLink v1/v2 frame whose
     * msgid equals SETUP_SIGNING. Robust to partial trailing frames (incomplete
     * packets that cross the stream buffer boundary) — we simply stop scanning.
     */
    public final boolean containsSetupSigning(byte[] bytes) {
        bytes.getClass();
        return containsMsgId(bytes, MSG_SETUP_SIGNING);
    }

    public final boolean containsMsgId(byte[] bytes, int msgId) {
        bytes.getClass();
        int i = 0;

        while (i < bytes.length) {
            // A byte that is neither magic leaves pktLen at 0, so the scan steps one byte forward
            // to resync.
            int magic = bytes[i] & 255;
            int pktLen = 0;
            if (magic != V2_MAGIC) {
                if (magic == V1_MAGIC) {
                    // A header cut off at the end of the chunk stops the scan with false. A frame
                    // whose payload is cut off still matches on its header.
                    if (i + V1_HEADER_LEN > bytes.length) {
                        return false;
                    }

                    int payloadLen = bytes[i + 1] & 255;
                    // A v1 frame carries an 8-bit msgid, so an id above 255, such as
                    // SETUP_SIGNING, never matches here.
                    int msgIdLo = bytes[i + 5] & 255;
                    if (msgIdLo == msgId) {
                        return true;
                    }

                    pktLen = V1_HEADER_LEN + payloadLen + V1_CRC_LEN;
                }
            } else {
                if (i + V2_HEADER_LEN > bytes.length) {
                    return false;
                }

                int payloadLen = bytes[i + 1] & 255;
                byte incompat = bytes[i + 2];
                int msgIdLo = bytes[i + 7] & 255;
                int msgIdMid = bytes[i + 8] & 255;
                int msgIdHi = bytes[i + 9] & 255;
                int msgIdFull = msgIdLo | msgIdMid << 8 | msgIdHi << 16;
                if (msgIdFull == msgId) {
                    return true;
                }

                // Incompat bit 0 marks a signed frame. For example, a signed frame with payload 20
                // spans 10+20+2+13 = 45 bytes.
                pktLen = V2_HEADER_LEN + payloadLen + V2_CRC_LEN + ((incompat & 1) != 0 ? V2_SIGNATURE_LEN : 0);
            }

            i += Math.max(pktLen, 1);
        }

        return false;
    }
}
