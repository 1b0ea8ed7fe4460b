package app.api;

// ServiceBridge's codec-factory (createCodec), feed-sink (tryDrain, drainAll, applyUpdate, tryCommit, tryFlush,
// flushPending), GMS call (sendOverBinder, drainQueue) and timed-entry (isSelected) roles, moved verbatim aside from
// ServiceBridge.java: nothing in the build constructs a ServiceBridge in these roles (their callers ConnectCallback /
// DisconnectCallback are out) and they wait on names declared nowhere (app.codec.CodecFactory, app.feed.state.*,
// app.dispatch.*, app.stream.ServiceProxy ...). The tile role (openTileStream) stays in ServiceBridge.

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.Trace;
import android.view.Surface;

import app.cancel.Cancellable;
import app.clock.ClockTracker;
import app.codec.CodecAsyncWrapper;
import app.codec.CodecFactory;
import app.codec.CodecRequest;
import app.codec.CodecWrapper;
import app.codec.ThreadSupplier;
import app.compat.ParamHolder;
import app.concurrent.ExecutorHandler;
import app.concurrent.ResultHolder;
import app.connection.ListParcelable;
import app.connection.Preconditions;
import app.dispatch.CallbackSlot;
import app.dispatch.FeedItemUtils;
import app.dispatch.TimedEntry;
import app.input2.EditResult;
import app.feed.state.FeedNotifier;
import app.feed.state.FeedSink;
import app.feed.state.GradientNode;
import app.feed.state.UpdateCancelCommand;
import app.ipc.LoaderHolder;
import app.remote.RemoteCallHolder;
import app.render.Projection;
import app.session.ClientSession;
import app.stream.DelegatingAdapter;
import app.stream.ServiceConnectionHost;
import app.stream.ServiceProxy;
import app.tasks.Task;
import app.text.LongConverted;
import app.ui.BrushSource;
import app.ui.SettingsState;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.List;

final class ServiceBridgeMovedCases implements CodecFactory, FeedSink {
    public Object backend;
    public boolean pending;
    public Object state;

    @Override
    public boolean tryDrain(long nowTicks, UpdateCancelCommand updateCancelCommand) {
        // Returns false without side effects until the controller is ready, has a non-empty source
        // path and holds a settings snapshot.
        final FeedNotifier controller = (FeedNotifier) backend;
        if (!controller.isReady()) return false;
        if (controller.getRequest().source.path.length() == 0) return false;
        final SettingsState settings = controller.settings;
        if (settings == null) return false;
        if (settings.getSnapshot() == null) return false;
        applyUpdate(controller.getRequest(), nowTicks, false, updateCancelCommand);
        return true;
    }

    @Override
    public Projection createCodec(ParamHolder request) throws IOException {
        String name = ((CodecRequest) request.request).codecName;
        Projection codecResult = null;
        MediaCodec codec = null;
        try {
            Trace.beginSection("createCodec:" + name);
            codec = MediaCodec.createByCodecName(name);

            CodecWrapper codecWrapper;
            int api33Flags = 0;

            // The DelegatingAdapter path needs both the pending flag and SDK 36 or later;
            // otherwise callbacks run on the backend-supplied HandlerThread.
            if (pending && Build.VERSION.SDK_INT >= 36) {
                codecWrapper = new DelegatingAdapter(11, codec);
                api33Flags |= 4;
            } else {
                codecWrapper =
                        new CodecAsyncWrapper(
                                codec, (HandlerThread) ((ThreadSupplier) backend).get());
            }
            codecResult =
                    new Projection(
                            codec,
                            (HandlerThread) ((ThreadSupplier) state).get(),
                            codecWrapper,
                            (ClockTracker) request.clock);
            Trace.endSection();
            Surface surface = (Surface) request.surface;
            // Flag 8 applies only to a secure codec configured without an output surface on SDK 35
            // or later.
            if (surface == null
                    && ((CodecRequest) request.request).secure
                    && Build.VERSION.SDK_INT >= 35) {
                api33Flags |= 8;
            }
            Projection.configure(
                    codecResult,
                    (MediaFormat) request.format,
                    surface,
                    (MediaCrypto) request.crypto,
                    api33Flags);

            return codecResult;
        } catch (Exception e) {
            // The Projection owns the codec once it exists, so only one of the two is released.
            // The exception is then rethrown unchanged.
            if (codecResult == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                codecResult.release();
            }
            throw e;
        }
    }

    @Override
    public boolean drainAll(long nowTicks) {
        final FeedNotifier controller = (FeedNotifier) backend;
        final SettingsState settings = controller.settings;
        if (settings == null) return false;
        if (settings.getSnapshot() == null) return false;
        if (!controller.isReady()) return false;
        controller.activeIndex = -1;
        Cancellable h = controller.cancellable;
        if (h != null) Cancellable.cancel(h);
        applyUpdate(
                controller.getRequest(),
                nowTicks,
                false,
                GradientNode.NO_OP);
        return true;
    }

    /** Writes the held parcelable to the connected service as a one-way call and completes the callback. */
    public void sendOverBinder(
            com.google.android.gms.common.internal.l_2 client, ResultHolder callback)
            throws RemoteException {
        DelegatingAdapter feature = (DelegatingAdapter) ((RemoteCallHolder) this.backend).holder;
        ServiceConnectionHost adapter = (ServiceConnectionHost) client;
        IInterface serviceInterface;
        // Connection state is read under the adapter lock. State 5 is reported as a dead service,
        // not as a plain disconnect.
        synchronized (adapter.goto_) {
            if (adapter.super_ == 5) throw new DeadObjectException();
            if (!adapter.class_()) {
                throw new IllegalStateException(
                        "Not connected. Call connect() and wait for onConnected() to be called.");
            }
            serviceInterface = adapter.class_;
            Preconditions.checkNotNull(
                    serviceInterface, "Client is connected but service is null");
        }
        ServiceProxy request = (ServiceProxy) serviceInterface;
        ListParcelable feature1 = (ListParcelable) feature.delegate;

        Parcel parcelAsIn = Parcel.obtain();
        parcelAsIn.writeInterfaceToken(request.descriptor);
        int flags = LoaderHolder.zero;
        // A leading 0 or 1 marks whether a parcelable follows, so the receiver can tell an absent
        // payload from an empty one.
        if (feature1 == null) parcelAsIn.writeInt(0);
        else {
            parcelAsIn.writeInt(1);
            feature1.writeToParcel(parcelAsIn, 0);
        }
        try {
            IBinder binder = request.binder;
            // A one-way transaction returns no reply, so the callback is completed locally once
            // the call has been sent.
            binder.transact(1, parcelAsIn, null, 1 /* FLAG_ONEWAY */);
        } finally {
            parcelAsIn.recycle();
        }
        CallbackSlot callback1 = callback.state;
        // The slot is marked done before draining. Listeners queued later then see done and drain
        // the queue themselves.
        synchronized (callback1.lock) {
            callback1.clear();
            callback1.done = true;
            callback1.result = null;
        }
        ((ServiceBridge) callback1.owner).drainQueue(callback1);
        return;
    }

    /** Updates the current state and possibly dispatches any changes */
    public long applyUpdate(
            EditResult finalInput,
            long nowTicks,
            boolean force,
            UpdateCancelCommand updateCancelCommand) {
        final FeedNotifier controller = (FeedNotifier) backend;
        long newState =
                FeedNotifier.computeState(
                        controller,
                        finalInput,
                        nowTicks,
                        force,
                        false,
                        updateCancelCommand,
                        false);
        // A new state that differs from the committed one clears pending, so flushPending never
        // dispatches a stale result.
        if (!LongConverted.isSame(newState, (LongConverted) this.state)) {
            this.pending = false;
        }
        controller.setMode(
                LongConverted.isCursorTarget(newState)
                        ? BrushSource.Cursor
                        : BrushSource.Selection);
        return newState;
    }

    /** Runs every queued handler with the given callback until the queue is empty. */
    public void drainQueue(CallbackSlot callback) {
        // Only one thread drains at a time. A caller that finds pending set returns and leaves the
        // running drain to pick up its task.
        synchronized (state) {
            if ((ArrayDeque) backend == null) return;
            if (pending) return;
            pending = true;
        }
        while (true) {
            ExecutorHandler task;
            synchronized (state) {
                task = (ExecutorHandler) ((ArrayDeque) backend).poll();
                // pending is cleared under the same lock as the empty poll, so a task added
                // afterwards finds pending false and starts a new drain.
                if (task == null) {
                    pending = false;
                    return;
                }
            }
            // Waits until no other thread holds the task lock before handing the task to its
            // executor.
            synchronized (task.lock) {}
            task.executor.execute(new Task(task, callback, false, 7));
        }
    }

    public boolean isSelected(long timestamp) {
        // Picks the first entry whose start is in range of the timestamp. If no entry matches, the
        // result is false.
        List localEngines = (List) ((ClientSession) backend).entries;
        int size = localEngines.size();
        Object localEngine = null;
        for (int i = 0; i < size; i++) {
            Object candidate = localEngines.get(i);
            if (FeedItemUtils.isInRange(((TimedEntry) candidate).start, timestamp)) {
                localEngine = candidate;
                break;
            }
        }
        TimedEntry engine1 = (TimedEntry) localEngine;
        if (engine1 == null) return false;
        else return engine1.selected;
    }

    @Override
    public boolean tryCommit(long nowTicks, UpdateCancelCommand updateCancelCommand, int mode) {
        final FeedNotifier controller = (FeedNotifier) backend;
        if (!controller.isReady()) return false;
        if (controller.getRequest().source.path.length() == 0) return false;
        SettingsState settings = controller.settings;
        if (settings == null) return false;
        if (settings.getSnapshot() == null) return false;
        Cancellable h = controller.cancellable;
        if (h != null) {
            Cancellable.cancel(h);
        }
        // The commit position is stored before the forced update, which reads it back from the
        // controller.
        controller.pendingPosition = nowTicks;
        controller.activeIndex = -1;
        controller.setActive(true);
        long result =
                applyUpdate(
                        controller.getRequest(),
                        controller.pendingPosition,
                        true,
                        updateCancelCommand);
        // Only mode 2 or higher keeps the result for flushPending. Lower modes apply the update
        // without scheduling a dispatch.
        if (mode >= 2) {
            this.pending = true;
            this.state = new LongConverted(result);
        }
        return true;
    }

    @Override
    public boolean tryFlush(long nowTicks) {
        final FeedNotifier controller = (FeedNotifier) backend;
        if (!controller.isReady()) return false;
        if (controller.getRequest().source.path.length() == 0) return false;
        SettingsState settings = controller.settings;
        if (settings == null) return false;
        if (settings.getSnapshot() == null) return false;
        applyUpdate(
                controller.getRequest(),
                nowTicks,
                false,
                GradientNode.NO_OP);
        return true;
    }

    @Override
    public void flushPending() {
        if (pending) {
            FeedNotifier.dispatchResult(
                    (FeedNotifier) backend, (LongConverted) state);
        }
    }

}
