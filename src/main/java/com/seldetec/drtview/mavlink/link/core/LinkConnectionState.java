/*
 * Lists the four link connection states, whose ordinals follow declaration order, and keeps one
 * entries object built from values().
 */
package com.seldetec.drtview.mavlink.link.core;

import ui.elements.ba_2;

import app.enums.l_2;

public enum LinkConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING;

    /**
     * Built once in static initialization; getEntries hands back this same object on every call.
     */
    private static final l_2 ENTRIES = ba_2.this_(values());

    public static l_2 getEntries() {
        return ENTRIES;
    }
}
