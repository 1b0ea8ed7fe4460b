/*
 * Base for a framed protocol link. The constructor takes the session's executor and, when an
 * output stream is given, submits three loop tasks that share this wrapper's queues. Outgoing
 * messages enter sendQueue through enqueue, received ones are drained with pollReceived, and raw
 * bytes reach the stream through sendData. Subclasses supply onData and createPacket; release
 * flags the tasks and clears queues and link state.
 */
package app.protocol;

import app.message.ProtocolMessage;
import app.session.ClientSession;
import com.selrevio.imagetransmission.contract.parser.BaseParser;
import com.selrevio.imagetransmission.log.Logcat;
import media.ui.PortStream;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class BaseWrapper {
    public final BaseParser parser;
    public final ExecutorService executor;
    public final Object lock = new Object();
    public final LinkedBlockingDeque<ProtocolMessage> sendQueue = new LinkedBlockingDeque<>();
    public final LinkedBlockingDeque<ProtocolMessage> receiveQueue = new LinkedBlockingDeque<>();
    public PortStream output;
    /**
     * Bounded at 512000 queued byte arrays, not bytes; release empties it.
     */
    public final LinkedBlockingQueue<byte[]> dataQueue = new LinkedBlockingQueue<>(512000);
    public LoopTask readTask;
    public LoopTask writeTask;
    public LoopTask processTask;
    public HeartbeatTask heartbeatTask;
    public volatile boolean released = false;
    public long lastHeartbeat = 0;
    public int state = 0;
    public long byteCount;

    public BaseWrapper(BaseParser parser, PortStream outputStream) {
        output = outputStream;
        this.parser = parser;
        // The executor comes from the session singleton, and release never shuts it down; only
        // this wrapper's tasks are flagged.
        executor = (ExecutorService) ClientSession.getInstance().executor;
        // Without a stream no loop starts, which lets a subclass start them itself once its own
        // fields are set.
        if (outputStream != null) {
            readTask = new LoopTask(this, 0);
            executor.execute(readTask);
            processTask = new LoopTask(this, 2);
            executor.execute(processTask);
            writeTask = new LoopTask(this, 1);
            executor.execute(writeTask);
        }
    }

    public abstract void onData(byte[] data);

    public abstract ProtocolMessage createPacket();

    public static void sendData(BaseWrapper wrapper, byte[] data) {
        Logcat.d("BaseWrapper", "sendData: ");
        PortStream output = wrapper.output;
        if (output != null) {
            try {
                // A write failure is only logged, so callers cannot tell whether the bytes went
                // out.
                output.write(5, data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Logcat.d("BaseWrapper", "mOutputStream = null");
        }
    }

    public final ProtocolMessage pollReceived() {
        ProtocolMessage message = null;
        try {
            message = receiveQueue.poll(5, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Waits at most 5 ms; on timeout or interrupt a fresh packet from createPacket is returned
        // instead of null.
        return message == null ? createPacket() : message;
    }

    public final void startHeartbeat(long interval) {
        Logcat.d("BaseWrapper", "startHeartThread: " + interval);
        // One heartbeat task per wrapper is reused; its interval is set before each submission.
        if (heartbeatTask == null) {
            heartbeatTask = new HeartbeatTask(this);
        }
        heartbeatTask.interval = interval;
        executor.execute(heartbeatTask);
    }

    public void release() {
        Logcat.e("BaseWrapper", "release...." + this);
        if (readTask != null) {
            readTask.cancelled = true;
            // Each task is only flagged and its field nulled, so a second release skips it.
            readTask = null;
        }
        dataQueue.clear();
        if (heartbeatTask != null) {
            heartbeatTask.stopped = true;
            heartbeatTask = null;
        }
        if (writeTask != null) {
            Logcat.d("BaseWrapper", "write canceled...");
            writeTask.cancelled = true;
            writeTask = null;
        }
        if (processTask != null) {
            Logcat.d("BaseWrapper", "process canceled...");
            processTask.cancelled = true;
            processTask = null;
        }
        receiveQueue.clear();
        sendQueue.clear();
        state = 0;
        // With output null, a later sendData only logs instead of writing.
        output = null;
        lastHeartbeat = 0;
    }

    public void enqueue(ProtocolMessage sendData) {
        try {
            // The deque has no set capacity, so put does not block in practice; an interrupt is
            // logged and the message dropped.
            sendQueue.put(sendData);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
