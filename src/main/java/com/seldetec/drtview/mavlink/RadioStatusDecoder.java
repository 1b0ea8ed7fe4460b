/*
 * Converts a RADIO_STATUS message into a RadioLinkStatus. For a sender with system id 51 and
 * component id 68, the RSSI values are scaled; for any other sender, they are read as signed
 * bytes.
 */
package com.seldetec.drtview.mavlink;

import com.IxbeNex.common.msg_radio_status;

import math.FileIo;
import ranges.StringResources;

public final class RadioStatusDecoder {
    private static final int SI1K_COMP_ID = 68;
    private static final int SI1K_SYS_ID = 51;
    public static final RadioStatusDecoder INSTANCE = new RadioStatusDecoder();

    private RadioStatusDecoder() {
    }

    /**
     * On the scaled path, raw / 1.9 - 127 is rounded and clamped to -120 to 0, so raw 190 gives
     * -27. On the other path, the low byte is reinterpreted as signed, so 200 gives -56.
     */
    private final int toDbm(short raw, boolean si1k) {
        int i;
        if (si1k) {
            i = StringResources.coerceIn(FileIo.roundToInt(raw / 1.9d - 127.0d), -120, 0);
        } else {
            i = (byte) raw;
        }
        return i;
    }

    public final RadioLinkStatus decode(int systemId, int componentId, msg_radio_status msgRadioStatus, long receivedAt) {
        boolean z;
        if (systemId == SI1K_SYS_ID && componentId == SI1K_COMP_ID) {
            z = true;
        } else {
            z = false;
        }
        boolean si1k = z;
        // Noise is always read as a signed byte, whatever the sender, and txbuf is clamped to 0 to
        // 100.
        return new RadioLinkStatus(toDbm(msgRadioStatus.rssi, si1k), toDbm(msgRadioStatus.remrssi, si1k),
                (byte) msgRadioStatus.noise, (byte) msgRadioStatus.remnoise,
                StringResources.coerceIn(msgRadioStatus.txbuf, 0, 100), receivedAt);
    }
}
