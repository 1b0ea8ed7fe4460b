/*
 * Shares one Wi-Fi multicast lock among many users by counting them: the first acquire takes the
 * lock, and the release that brings the count back to zero lets it go. Count changes and lock
 * calls happen under one monitor, so a concurrent acquire and release cannot interleave between
 * updating the count and acting on the lock.
 */
package com.seldetec.drtview.mavlink.link;

import android.net.wifi.WifiManager;

import telemetry.MulticastControl;

public final class MulticastLockRefCounter {
    public static final int $stable = 8;
    private final MulticastControl control;
    /**
     * Number of outstanding acquire calls; it never goes negative because release stops at zero.
     */
    private int holders;
    private final Object lock;

    public MulticastLockRefCounter(MulticastControl multicastControl) {
        multicastControl.getClass();
        this.control = multicastControl;
        this.lock = new Object();
    }

    public final void acquire() {
        synchronized (this.lock) {
            int previous = this.holders;
            this.holders = previous + 1;
            // The count rises even when the lock is absent or acquiring it throws, so every
            // acquire still needs a matching release.
            if (previous == 0) {
                MulticastControl formatter = this.control;
                formatter.getClass();
                try {
                    WifiManager.MulticastLock multicastLock = formatter.multicastLock;
                    if (multicastLock != null) {
                        multicastLock.acquire();
                    }
                } catch (Exception e) {
                    // failures to take the multicast lock are ignored
                }
            }
        }
    }

    public final int holderCount() {
        int count;
        synchronized (this.lock) {
            count = this.holders;
        }
        return count;
    }

    public final void release() {
        synchronized (this.lock) {
            int previous = this.holders;
            // An unmatched release is ignored rather than driving the count below zero.
            if (previous == 0) {
                return;
            }
            int remaining = previous - 1;
            this.holders = remaining;
            // isHeld is checked first so the lock is released only when it is actually held, as
            // after a failed acquire it may not be.
            if (remaining == 0) {
                WifiManager.MulticastLock multicastLock = this.control.multicastLock;
                if (multicastLock != null) {
                    try {
                        if (multicastLock.isHeld()) {
                            multicastLock.release();
                        }
                    } catch (Exception e) {
                        // failures to release the multicast lock are ignored
                    }
                }
            }
        }
    }
}
