/*
 * A one-shot gate on the object's monitor: threads block in await or awaitTimeout until open sets
 * the flag and wakes every waiter. Both waits keep waiting through interrupts and restore the
 * thread's interrupt status afterwards. No shown code clears the flag, so once opened it stays
 * open.
 */
package app.playback;

import android.os.SystemClock;

public final class Latch {
    public final ClockFactory clock;
    public boolean opened;

    public Latch() {
        this(ClockFactory.DEFAULT);
    }

    public final synchronized void await() {
        boolean interrupted = false;
        while (!this.opened) {
            try {
                this.clock.getClass();
                wait();
            } catch (InterruptedException unused) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public final synchronized boolean awaitTimeout(long timeoutMs) {
        boolean interrupted;
        // A zero or negative timeout reports the current state without waiting.
        if (timeoutMs <= 0) {
            return this.opened;
        }
        this.clock.getClass();
        long now = SystemClock.elapsedRealtime();
        long deadline = now + timeoutMs;
        // On overflow of the deadline, wait without a timeout.
        if (deadline < now) {
            await();
        } else {
            interrupted = false;
            while (!this.opened && now < deadline) {
                try {
                    this.clock.getClass();
                    wait(deadline - now);
                } catch (InterruptedException unused) {
                    interrupted = true;
                }
                this.clock.getClass();
                // The remaining time is recomputed after each wake because wait can return early;
                // a 500 ms timeout at 1000 gives deadline 1500, and a wake at 1200 waits 300 more.
                now = SystemClock.elapsedRealtime();
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        return this.opened;
    }

    public final synchronized boolean open() {
        if (this.opened) {
            // Only the first call returns true; later calls change nothing and return false.
            return false;
        }
        this.opened = true;
        notifyAll();
        return true;
    }

    public Latch(ClockFactory clockFactory) {
        this.clock = clockFactory;
    }
}
