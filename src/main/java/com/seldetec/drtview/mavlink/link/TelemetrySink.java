/*
 * Receives per-link traffic for logging, both received packets and sent bytes, and can pause that
 * logging during replay.
 */
package com.seldetec.drtview.mavlink.link;

import com.IxbeNex.MAVLinkPacket;
import com.seldetec.drtview.mavlink.link.core.LinkInterface;

public interface TelemetrySink {
    void logReceivedPacket(LinkInterface link, MAVLinkPacket packet);

    void logSentBytes(LinkInterface link, byte[] bytes);

    void suspendLogForReplay(boolean suspend);
}
