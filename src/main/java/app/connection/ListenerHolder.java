/*
 * Base for one pending listener callback registered with a client. ClientHandler reads pending and
 * resultCode, calls hasResult or setFailedResult, then calls clear(). clear() nulls pending under
 * the holder's own lock, then removes the holder from the client's const_ collection under that
 * collection's lock. The two locks are taken one after the other, never nested.
 */
package app.connection;

import android.os.Bundle;

import app.dialog.ResultStatus;

public abstract class ListenerHolder {
    public Boolean pending;
    public final Bundle extras;
    public final com.google.android.gms.common.internal.l_2 client;
    public final com.google.android.gms.common.internal.l_2 clientRef;
    public boolean removed;
    public final int resultCode;

    public ListenerHolder(com.google.android.gms.common.internal.l_2 client, int resultCode, Bundle extras) {
        this.client = client;
        Boolean initial = Boolean.TRUE;
        this.clientRef = client;
        // pending starts as TRUE and becomes null here only through clear(); ClientHandler uses
        // that to tell a live holder from a cleared one.
        this.pending = initial;
        this.removed = false;
        this.resultCode = resultCode;
        this.extras = extras;
    }

    public abstract boolean hasResult();

    public abstract void setFailedResult(ResultStatus result);

    // drops the pending state and unregisters this holder from the client
    public final void clear() {
        synchronized (this) {
            this.pending = null;
        }
        synchronized (this.clientRef.const_) {
            this.clientRef.const_.remove(this);
            return;
        }
    }
}
