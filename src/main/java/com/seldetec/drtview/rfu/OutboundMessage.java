/*
 * Mutable record of one message being delivered: the command and its identifying key, tag and
 * digest, plus the timing, attempt count and outcome that DeliveryTracker updates while deciding
 * retries.
 */
package com.seldetec.drtview.rfu;

public final class OutboundMessage {

    public final String tag;

    public final RfuProtocol command;

    public final String key;

    public long createdAt;

    public String digest;

    public DeliveryState state;

    public long lastAttemptAt;

    public long nextAttemptAt;

    public int attempts;

    public ResultCode result;

    public boolean digestChanged;

    public int requeries;

    public boolean retryable;

    /**
     * State and timings are taken as given; attempts and requeries start at 0, result at null.
     */
    public OutboundMessage(RfuProtocol command,
                           String key,
                           String tag,
                           long createdAt,
                           String digest,
                           DeliveryState state,
                           long lastAttemptAt,
                           long nextAttemptAt,
                           int flags) {

        // Retryable unless bit 0x1000 of the flags is set
        boolean retryable = (flags & 0x1000) == 0;

        this.command = command;
        this.key = key;
        this.tag = tag;
        this.createdAt = createdAt;
        this.digest = digest;
        this.state = state;
        this.lastAttemptAt = lastAttemptAt;
        this.nextAttemptAt = nextAttemptAt;

        this.attempts = 0;
        this.result = null;
        this.digestChanged = false;
        this.requeries = 0;
        this.retryable = retryable;
    }
}
