/*
 * Holds the fixed SIYI target IPv4 address and UDP port, both private constants.
 */
package com.seldetec.drtview.mavlink.transport;

public final class ConnectionConfigResolverKt {
    private static final String SIYI_TARGET_IP = "192.168.144.12";
    private static final int SIYI_UDP_PORT = 19856;
}
