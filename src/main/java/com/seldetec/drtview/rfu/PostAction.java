package com.seldetec.drtview.rfu;

/**
 * Four post-update actions. Their ordinals follow this declaration order.
 */
public enum PostAction {
    NONE,
    REBOOT,
    WIFI,
    FIRMWARE
}
