/*
 * Handles messages posted to a Looper for one client object and turns them into client state
 * changes and ResultStatus callbacks, chosen by msg.what. First, each message's arg1 is compared
 * with the client's throws_ value. A mismatch means the message belongs to an older connection;
 * for kinds 1, 2 and 7, only the attached ListenerHolder is cleared. Kinds 3, 4 and 5 report a
 * ResultStatus to catch_.break_, and kind 6 calls throw_(5, null) and passes a cause code to a
 * progress listener. Kinds 1, 2 and 7 resolve a ListenerHolder and then unregister it. Any other
 * kind is logged as unexpected.
 */
package app.connection;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.async.ProgressListener;
import app.dialog.ResultStatus;
import app.ipc.MainHandler;
import app.playback.PlayerUtils;

public final class ClientHandler
extends MainHandler {
    public final com.google.android.gms.common.internal.l_2 client;

    public ClientHandler(com.google.android.gms.common.internal.l_2 client, Looper looper) {
        super(looper, 1);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message msg) {
        // messages from an older connection only release their holders
        if (this.client.throws_.get() != msg.arg1) {
            if (msg.what == 2 || msg.what == 1 || msg.what == 7) {
                ListenerHolder listenerHolder = (ListenerHolder)msg.obj;
                listenerHolder.getClass();
                listenerHolder.clear();
            }
            return;
        }
        // When const_() is false these kinds are not processed, but the holder in obj is still
        // cleared so it leaves the client's registry.
        if ((msg.what == 1 || msg.what == 7 || msg.what == 4 || msg.what == 5) && !this.client.const_()) {
            ListenerHolder listenerHolder = (ListenerHolder)msg.obj;
            listenerHolder.getClass();
            listenerHolder.clear();
            return;
        }
        if (msg.what == 4) {
            // arg2 is kept on the client as return_, so a later kind 5 message reports the same
            // status.
            this.client.return_ = new ResultStatus(msg.arg2);
            classCheck: {
                com.google.android.gms.common.internal.l_2 gmsClient = this.client;
                if (!gmsClient.static_ && !TextUtils.isEmpty(gmsClient.this_()) && !TextUtils.isEmpty(null)) {
                    try {
                        Class.forName(this.client.this_());
                    }
                    catch (ClassNotFoundException classNotFoundException) {
                        break classCheck;
                    }
                    if (!this.client.static_) {
                        this.client.throw_(3, null);
                        return;
                    }
                }
            }
            // A missing status falls back to code 8, so break_ never receives null.
            ResultStatus resultStatus = this.client.return_;
            if (resultStatus == null) {
                resultStatus = new ResultStatus(8);
            }
            this.client.catch_.break_(resultStatus);
            System.currentTimeMillis();
            return;
        }
        if (msg.what == 5) {
            // Same fallback as kind 4: with no stored status, code 8 is reported.
            ResultStatus resultStatus = this.client.return_;
            if (resultStatus == null) {
                resultStatus = new ResultStatus(8);
            }
            this.client.catch_.break_(resultStatus);
            System.currentTimeMillis();
            return;
        }
        if (msg.what == 3) {
            Object object = msg.obj;
            // obj is used as the resolution intent only when it really is a PendingIntent;
            // anything else gives a status with no intent.
            PendingIntent pendingIntent = object instanceof PendingIntent ? (PendingIntent)object : null;
            ResultStatus resultStatus = new ResultStatus(msg.arg2, pendingIntent);
            this.client.catch_.break_(resultStatus);
            System.currentTimeMillis();
            return;
        }
        if (msg.what == 6) {
            this.client.throw_(5, null);
            t7.ly_2 callbacks = this.client.throw_;
            if (callbacks != null) {
                // arg2 carries the cause code handed to onProgress on the callbacks object's goto_
                // member.
                int cause = msg.arg2;
                ((ProgressListener)callbacks.goto_).onProgress(cause);
            }
            System.currentTimeMillis();
            com.google.android.gms.common.internal.l_2.super_(this.client, 5, 1, null);
            return;
        }
        // Kind 2 is only resolved when class_() is true; otherwise its holder is cleared and the
        // message dropped.
        if (msg.what == 2 && !this.client.class_()) {
            ListenerHolder listenerHolder = (ListenerHolder)msg.obj;
            listenerHolder.getClass();
            listenerHolder.clear();
            return;
        }
        int what = msg.what;
        if (what != 2 && what != 1 && what != 7) {
            Log.wtf("GmsClient", PlayerUtils.concatIntString(what, "Don't know how to handle message: "), new Exception());
            return;
        }
        ListenerHolder listenerHolder = (ListenerHolder)msg.obj;
        Boolean pending;
        // pending is read under the holder's lock because clear() nulls it under that same lock;
        // null means the holder was already cleared and must not deliver a result.
        synchronized (listenerHolder) {
            pending = listenerHolder.pending;
            if (listenerHolder.removed) {
                listenerHolder.toString();
            }
        }
        if (pending != null) {
            com.google.android.gms.common.internal.l_2 holderClient = listenerHolder.client;
            int resultCode = listenerHolder.resultCode;
            // resultCode 0 counts as success, and a failure is only forced when hasResult() is
            // false. Any other code is delivered as a failure with the intent stored under
            // "pendingIntent" in extras, e.g. code 4 becomes ResultStatus(4, intent).
            if (resultCode == 0) {
                if (!listenerHolder.hasResult()) {
                    holderClient.throw_(1, null);
                    listenerHolder.setFailedResult(new ResultStatus(8, null));
                }
            } else {
                holderClient.throw_(1, null);
                Bundle extras = listenerHolder.extras;
                PendingIntent pendingIntent = extras != null ? (PendingIntent)extras.getParcelable("pendingIntent") : null;
                listenerHolder.setFailedResult(new ResultStatus(resultCode, pendingIntent));
            }
        }
        // Every kind 1, 2 or 7 message that gets this far marks its holder removed and clears it.
        // A second message for the same holder then finds pending null and delivers nothing.
        synchronized (listenerHolder) {
            listenerHolder.removed = true;
        }
        listenerHolder.clear();
    }
}
