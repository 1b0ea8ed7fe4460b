/*
 * A Runnable that carries out one of four deferred deliveries picked by kind, using the index,
 * payload and target bound when it was built. Kind 0 hands a result value to the listener
 * registered under the key at that index, or stores it for later. Kind 1 reports an IntentSender
 * failure by dispatching an intent that carries the exception. Kind 2 notifies each playback
 * listener entry that has not been removed. Any other kind emits the payload through the target's
 * dispatcher.
 */
package app.telemetry;

import android.content.Intent;
import android.content.IntentSender;

import app.dragdrop.Wrapper;
import app.playback.ListenerEntry;
import app.playback.PlaybackCallback;
import app.telemetry2.FeedStepTwo;

import events.Dispatcher;

import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import registry.Listener;
import registry.Registration;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final int index;
    public final Object payload;
    public final Object target;

    /**
     * The arguments come in the order index, target, payload, kind, which differs from the field
     * order.
     */
    public TaskRunnable(int i, Object obj, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CompanionStatus companionStatus = (CompanionStatus) this.target;
                Serializable value = (Serializable) ((Wrapper) this.payload).value;
                String str = (String) companionStatus.keys.get(this.index);
                if (str != null) {
                    Registration registration = (Registration) companionStatus.registrations.get(str);
                    Listener listener = registration != null ? registration.listener : null;
                    if (listener != null) {
                        // remove returns true only while the key is still in removals, so the
                        // listener receives the value at most once for each such entry; otherwise
                        // the value is dropped.
                        if (companionStatus.removals.remove(str)) {
                            listener.onResult(value);
                        }
                    } else {
                        // no listener yet: keep the result until one registers
                        companionStatus.pending.remove(str);
                        companionStatus.results.put(str, value);
                    }
                }
                break;
            case 1:
                CompanionStatus companionStatus2 = (CompanionStatus) this.target;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                // Dispatches result code 0, the canceled code, with an intent whose extra carries
                // the send exception.
                companionStatus2.dispatch(this.index, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                break;
            case 2:
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during the callbacks do not disturb this loop; the removed flag skips entries
                // marked before the run.
                Iterator it = ((CopyOnWriteArraySet) this.target).iterator();
                PlaybackCallback playbackCallback = (PlaybackCallback) this.payload;
                while (it.hasNext()) {
                    ListenerEntry listenerEntry = (ListenerEntry) it.next();
                    if (!listenerEntry.removed) {
                        int i = this.index;
                        // An index of -1 means there is no inserted position to announce, but the
                        // listener is still marked notified and invoked.
                        if (i != -1) {
                            listenerEntry.adapter.notifyInserted(i);
                        }
                        listenerEntry.notified = true;
                        playbackCallback.invoke(listenerEntry.listener);
                    }
                }
                break;
            default:
                ((Dispatcher) ((FeedStepTwo) this.target).settings).emit(this.index, this.payload);
                break;
        }
    }
}
