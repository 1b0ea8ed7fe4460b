/*
 * Task call that sends a request over the binder through a ServiceBridge and completes a
 * ResultHolder with the outcome or an exception. Binder failures become Status-based exceptions.
 * notifyListener records the listener's success on the session, then queues a follow-up task on
 * the slot owner's queue, draining it at once when the result is already done.
 */
package app.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.async.ApiException;
import app.async.StatusException;
import app.concurrent.Defaults;
import app.concurrent.ExecutorHandler;
import app.concurrent.ResultHolder;
import app.connection.FeatureRequest;
import app.dialog.ClientFeature;
import app.dispatch.CallbackSlot;
import app.executor.Executor2;
import app.session.ClientSession;
import app.subtitle.TaggedHolder;
import pool.ErrorReporter;

import java.util.ArrayDeque;
import java.util.Map;

public final class ConnectCallback extends TaskApiCall {
    public final ResultHolder callback;
    public final ServiceBridge bridge;
    public final FeatureRequest request;

    public ConnectCallback(ServiceBridge feature, ResultHolder callback, FeatureRequest request) {
        super(2);
        this.callback = callback;
        this.bridge = feature;
        this.request = request;
        // Construction is refused when the bridge's pending flag is set: the message is reported
        // and throw null raises a NullPointerException.
        if (feature.pending) {
            ErrorReporter.report(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final void fail(Exception exception) {
        this.callback.completeExceptionally(exception);
    }

    @Override
    public final void execute(ClientCall adapter) throws DeadObjectException {
        try {
            this.bridge.sendOverBinder(adapter.client, this.callback);
        } catch (DeadObjectException e2) {
            throw e2;
        } catch (RemoteException e) {
            setFailure(toStatus(e));
        } catch (RuntimeException e2) {
            this.callback.completeExceptionally(e2);
        }
    }

    @Override
    public final boolean isAvailable(ClientCall adapter) {
        return this.bridge.pending;
    }

    @Override
    public final void notifyListener(ClientSession client, boolean success) {
        ResultHolder listener = this.callback;
        Boolean valueOf = success;
        ((Map) client.listeners).put(listener, valueOf);
        CallbackSlot callback = listener.state;
        TaggedHolder task = new TaggedHolder(10, client, listener);
        Executor2 executor = Defaults.DEFAULT;
        ExecutorHandler task2 = new ExecutorHandler(executor, task);
        ServiceBridge controller = (ServiceBridge) callback.owner;
        // The queue is created lazily inside the owner's state lock, so concurrent callers add to
        // one deque.
        synchronized (controller.state) {
            if ((ArrayDeque) controller.backend == null) {
                controller.backend = new ArrayDeque<>();
            }
            ((ArrayDeque) controller.backend).add(task2);
        }
        synchronized (callback.lock) {
            // If the slot is not yet done, the task stays queued for whichever code completes the
            // slot and drains it. Otherwise the queue is drained now, because no later completion
            // will do it.
            if (!callback.done) {
                return;
            }
        }
        ((ServiceBridge) callback.owner).drainQueue(callback);
    }

    @Override
    public final ClientFeature[] getFeatures(ClientCall adapter) {
        return (ClientFeature[]) this.bridge.state;
    }

    @Override
    public final void setFailure(Status status) {
        // A status with a non-null break_ field yields the StatusException subtype; otherwise a
        // plain ApiException is used.
        ApiException exception =
                (status.break_ != null) ? new StatusException(status) : new ApiException(status);
        this.callback.completeExceptionally(exception);
    }
}
