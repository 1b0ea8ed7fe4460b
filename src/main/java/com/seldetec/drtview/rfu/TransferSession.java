package com.seldetec.drtview.rfu;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Per-session state: an insertion-ordered map, a hash map and a last op id.
 */
public final class TransferSession {
    public long sessionId;
    public final LinkedHashMap orderedPending;
    public final HashMap pendingByKey;
    public Integer lastOpId;

    /**
     * Both maps start empty and are final, so callers fill them in place; lastOpId starts null.
     */
    public TransferSession(long sessionId) {
        LinkedHashMap orderedPending = new LinkedHashMap();
        HashMap pendingByKey = new HashMap();
        Integer lastOpId = null;

        this.sessionId = sessionId;
        this.orderedPending = orderedPending;
        this.pendingByKey = pendingByKey;
        this.lastOpId = lastOpId;
    }
}
