/*
 * Task call that removes the entry stored under the null key in a ClientCall's registry and
 * completes a ResultHolder with false when nothing was there. Failures during removal complete the
 * result exceptionally. It reports itself unavailable, lists no features and ignores listener
 * notification.
 */
package app.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.async.ApiException;
import app.concurrent.ResultHolder;
import app.coroutines.CoroutineErrors;
import app.dialog.ClientFeature;
import app.dispatch.CallbackSlot;
import app.session.ClientSession;

public final class DisconnectCallback extends TaskApiCall {
    public final ResultHolder callback;

    public DisconnectCallback(ResultHolder callback) {
        super(4);
        this.callback = callback;
    }

    @Override
    public final void fail(Exception exception) {
        this.callback.completeExceptionally(exception);
    }

    @Override
    public final void execute(ClientCall adapter) throws DeadObjectException {
        try {
            handleRemove(adapter);
        } catch (DeadObjectException e2) {
            setFailure(toStatus(e2));
            throw e2;
        } catch (RemoteException e) {
            setFailure(toStatus(e));
        } catch (RuntimeException e2) {
            this.callback.completeExceptionally(e2);
        }
    }

    /** Completes the result with false when nothing was registered under the null key. */
    public final void handleRemove(ClientCall adapter) throws RemoteException {
        Object result = adapter.registry.remove(null);
        if (result == null) {
            ResultHolder holder = this.callback;
            Boolean value = Boolean.FALSE;
            CallbackSlot callback = holder.state;
            // Completion is first-wins: under the slot lock an already-done slot is left
            // untouched, otherwise done and result are set together.
            synchronized (callback.lock) {
                if (callback.done) {
                    return;
                }
                callback.done = true;
                callback.result = value;
            }
            ((ServiceBridge) callback.owner).drainQueue(callback);
            return;
        }
        // A non-null removed entry is reported as unexpected, and the result is left incomplete.
        CoroutineErrors.reportUnexpected();
    }

    @Override
    public final boolean isAvailable(ClientCall adapter) {
        // Both branches return false; a present entry is also reported as unexpected.
        if (adapter.registry.get(null) == null) {
            return false;
        }
        CoroutineErrors.reportUnexpected();
        return false;
    }

    @Override
    public final void notifyListener(ClientSession client, boolean success) {}

    @Override
    public final ClientFeature[] getFeatures(ClientCall adapter) {
        if (adapter.registry.get(null) == null) {
            return null;
        }
        CoroutineErrors.reportUnexpected();
        return null;
    }

    @Override
    public final void setFailure(Status status) {
        ApiException exception = new ApiException(status);
        this.callback.completeExceptionally(exception);
    }
}
