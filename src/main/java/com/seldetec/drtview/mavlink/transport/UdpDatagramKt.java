package com.seldetec.drtview.mavlink.transport;

public final class UdpDatagramKt {
    /** Maximum size of a single UDP datagram, in bytes. */
    public static final int UDP_MAX_DATAGRAM_BYTES = 65536;
}
