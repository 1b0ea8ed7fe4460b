/*
 * Guards a shared download state with an owner token, all under one lock. reserve succeeds only
 * from IDLE, switching to the requested state and returning the next token, or null when busy.
 * release returns to IDLE only for the current token's holder. invalidateAndReset advances the
 * token so earlier tokens stop matching, while cancelToIdle forces IDLE for listed states without
 * touching the token.
 */
package com.seldetec.drtview.mavlink;

import com.seldetec.drtview.data.LogDownloadState;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LogOperationGate {
    public static final int $stable = 8;
    private long owner;
    private final MutableStateFlow<LogDownloadState> state;
    private final Object lock;

    public LogOperationGate(MutableStateFlow<LogDownloadState> state) {
        this.state = state;
        this.lock = new Object();
    }

    /**
     * The token is not changed here, so the holder still passes isOwner afterwards, yet its
     * release returns false because the state is already IDLE.
     */
    public final boolean cancelToIdle(LogDownloadState... allowed) {
        synchronized (lock) {
            for (LogDownloadState candidate : allowed) {
                if (candidate == this.state.getValue()) {
                    this.state.setValue(LogDownloadState.IDLE);
                    return true;
                }
            }
            return false;
        }
    }

    public final boolean invalidateAndReset() {
        synchronized (lock) {
            // Advanced even when already IDLE, so a token handed out before this call never
            // matches again.
            this.owner++;
            if (this.state.getValue() == LogDownloadState.IDLE) {
                return false;
            }
            this.state.setValue(LogDownloadState.IDLE);
            return true;
        }
    }

    public final boolean isOwner(long ownerId) {
        synchronized (lock) {
            return this.owner == ownerId;
        }
    }

    public final boolean release(long ownerId) {
        synchronized (lock) {
            if (this.owner != ownerId || this.state.getValue() == LogDownloadState.IDLE) {
                return false;
            }
            this.state.setValue(LogDownloadState.IDLE);
            return true;
        }
    }

    public final Long reserve(LogDownloadState newState) {
        synchronized (lock) {
            if (this.state.getValue() == LogDownloadState.IDLE) {
                this.state.setValue(newState);
                long reservedOwner = this.owner + 1;
                this.owner = reservedOwner;
                return Long.valueOf(reservedOwner);
            }
        }
        return null;
    }
}
