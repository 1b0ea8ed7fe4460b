/*
 * A Handler whose behaviour is fixed by a mode set at construction, with target cast to a
 * different type in each mode. Mode 0 is the silence watchdog for AbstractReconnectParser's packet
 * counter. Mode 1 runs CodecAsyncWrapper's queued input, flush and parameter operations on this
 * looper, keeps only the first RuntimeException, and returns InputBufferInfo objects to a shared
 * pool. Modes 2 and 3 start or restart a DecodeTask on the client's executor to reconnect; mode 3
 * also sends a request message on 101. Any other mode shows an authentication-failed toast.
 */
package com.selrevio.imagetransmission.contract.parser;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import channel.ChannelConfig;
import codec.CodecAsyncWrapper;
import codec.InputBufferInfo;
import command.CommandInfo;
import packet.ProtocolMessage;
import packet.RcProtocolMessage;
import app.rtsp.ConnectionBrokenListener;
import app.rtsp.DoubleConnectionClient;
import app.rtsp.WirelessClient;
import app.rtsp.WirelessConnection;
import app.protocol.BaseWrapper;

import com.seldetec.drtview.R;
import com.selrevio.imagetransmission.decoder.DecodeTask;
import com.selrevio.imagetransmission.log.Logcat;

import java.lang.ref.WeakReference;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State and config handler
 */
public final class ParserHandler extends Handler {
    // mode & target
    public final int mode;
    /**
     * Must match the mode: the watcher thread for 0, CodecAsyncWrapper for 1, WirelessClient for
     * 2, WirelessConnection for 3, DoubleConnectionClient otherwise. Each handler checks for null
     * before use.
     */
    public Object target;

    /**
     * Mode 0 leaves target null, and message 100 does nothing until target is assigned, because
     * the thread null check fails.
     */
    public ParserHandler(Looper looper) {
        super(looper);
        this.mode = 0;
    }

    public ParserHandler(CodecAsyncWrapper codecAsyncWrapper, Looper looper) {
        super(looper);
        this.mode = 1;
        this.target = codecAsyncWrapper;
    }

    /**
     * The weak reference is read once, here. If it has already been cleared, target is null and
     * every message is ignored. Because this runs on the main looper, reconnect and toast work
     * happens on the UI thread.
     */
    public ParserHandler(WeakReference parserWeakReference, int mode) {
        super(Looper.getMainLooper());
        this.mode = mode;
        // Only 3 and 4 choose a specific type; every other mode casts to WirelessClient.
        switch (this.mode) {
            case 3:
                this.target = (WirelessConnection) parserWeakReference.get();
                break;
            case 4:
                this.target = (DoubleConnectionClient) parserWeakReference.get();
                break;
            default:
                this.target = (WirelessClient) parserWeakReference.get();
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (this.mode) {
            case 0:
                // get worker instances
                WirelessParserThread thread = (WirelessParserThread) this.target;
                // call on super class
                super.handleMessage(msg);
                // check process code
                if (msg.what == 100) {
                    // received thread message
                    // Read once: release may null the counter while this check runs.
                    AtomicInteger counter = thread != null ? thread.retryCounter : null;
                    // A null counter means the parser was released, so the check stops without
                    // rescheduling.
                    if (counter != null) {
                        // view if received any data
                        int packageCounter = counter.get();
                        Logcat.d("WirelessRCParser", "package count: " + packageCounter);
                        // Example: 5 packets arrived in the window, so the count is 5; it is reset
                        // to 0 and checked again in 3 s. If no packet arrived, the count is 0 and
                        // the listener is told the link is broken, and no further check is queued
                        // here.
                        if (packageCounter != 0) {
                            // reset the counter
                            counter.set(0);
                            // remove before
                            removeMessages(100);
                            // reset again
                            sendEmptyMessageDelayed(100, 3000L);
                        } else {
                            // connection broken
                            AbstractReconnectParser abstractParser = thread.parser;
                            if (abstractParser != null) {
                                // notify connection broken
                                ConnectionBrokenListener brokenListener = abstractParser.connection;
                                if (brokenListener != null) {
                                    brokenListener.onConnectionBroken();
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                // get wrapped
                CodecAsyncWrapper state = (CodecAsyncWrapper) this.target;
                InputBufferInfo bufferInfo = null;
                int what = msg.what;
                // 1 is a plain input buffer queued from offset 0; 2 is the secure variant with
                // CryptoInfo.
                if (what == 1) {
                    bufferInfo = (InputBufferInfo) msg.obj;
                    int bufferIndex = bufferInfo.index;
                    int size = bufferInfo.size;
                    long presentationTimeUs = bufferInfo.presentationTimeUs;
                    int flags = bufferInfo.flags;
                    try {
                        state.mediaCodec.queueInputBuffer(bufferIndex, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        // keep only the first error
                        while (!state.error.compareAndSet(null, e) && state.error.get() == null) {
                        }
                    }
                } else if (what == 2) {
                    bufferInfo = (InputBufferInfo) msg.obj;
                    int bufferIndex = bufferInfo.index;
                    MediaCodec.CryptoInfo cryptoInfo = bufferInfo.cryptoInfo;
                    long presentationTimeUs = bufferInfo.presentationTimeUs;
                    int flags = bufferInfo.flags;
                    try {
                        // From API 31 the secure queue call is made directly; on older versions
                        // every such call is serialized on the static CodecAsyncWrapper.lock.
                        if (Build.VERSION.SDK_INT >= 31) {
                            state.mediaCodec.queueSecureInputBuffer(bufferIndex, 0, cryptoInfo,
                                    presentationTimeUs, flags);
                        } else {
                            synchronized (CodecAsyncWrapper.lock) {
                                state.mediaCodec.queueSecureInputBuffer(bufferIndex, 0, cryptoInfo,
                                        presentationTimeUs, flags);
                            }
                        }
                    } catch (RuntimeException e) {
                        // compareAndSet stores e only while error is null. If it fails, another
                        // error is already there and get() is non-null, so the loop ends at once
                        // and the first error wins.
                        while (!state.error.compareAndSet(null, e) && state.error.get() == null) {
                        }
                    }
                } else if (what == 3) {
                    // 3 delegates the flush to inputProcessor; 4 applies a Bundle of codec
                    // parameters.
                    state.inputProcessor.flush();
                } else if (what == 4) {
                    Bundle params = (Bundle) msg.obj;
                    try {
                        state.mediaCodec.setParameters(params);
                    } catch (RuntimeException e) {
                        while (!state.error.compareAndSet(null, e) && state.error.get() == null) {
                        }
                    }
                } else {
                    // Any other code is stored as an error whose message is the numeric what.
                    IllegalStateException e = new IllegalStateException(String.valueOf(what));
                    while (!state.error.compareAndSet(null, e) && state.error.get() == null) {
                    }
                }
                // Only codes 1 and 2 carry an InputBufferInfo. It goes back to the static pool
                // under the pool's own monitor, even if queuing it failed.
                if (bufferInfo != null) {
                    synchronized (CodecAsyncWrapper.bufferPool) {
                        CodecAsyncWrapper.bufferPool.add(bufferInfo);
                    }
                }
                break;
            case 2:
                // call super
                super.handleMessage(msg);
                // do check msg
                if (msg.what == 101) {
                    // Mode 2, message 101: reconnect the WirelessClient.
                    WirelessClient client = (WirelessClient) this.target;
                    if (client != null) {
                        Logcat.d("WirelessClient", "do reconnection");
                        DecodeTask task = client.decoder;
                        // With no task yet, the client is released, its socket is closed, and a
                        // new DecodeTask is created and run. With a stopped task, the same cleanup
                        // runs and the existing task object is run again. A task whose running
                        // flag is set is left alone, so repeated 101 messages don't start a second
                        // one.
                        if (task == null) {
                            // release first
                            client.release();
                            // close socket
                            client.closeSocket();
                            // create reconnection task
                            client.decoder = new DecodeTask(client);
                            try {
                                // run reconnection task
                                client.executor.execute(client.decoder);
                            } catch (RejectedExecutionException e) {
                                Logcat.e("WirelessClient",
                                        "failed to execute a new reconnection task", e);
                            }
                        } else {
                            // check running status
                            if (!task.running) {
                                // release first
                                client.release();
                                // close socket
                                client.closeSocket();
                                try {
                                    // run reconnection task
                                    client.executor.execute(client.decoder);
                                } catch (RejectedExecutionException e) {
                                    Logcat.e("WirelessClient",
                                            "failed to execute not running reconnection task", e);
                                }
                            } else {
                                // ignore, we had a running reconnection mechanism
                                Logcat.d("WirelessClient", "reconnect mechanism is running, " +
                                        "ignore!");
                            }
                        }
                    }
                } else {
                    // Every other message in mode 2 goes to the client's own handleMessage.
                    WirelessClient client = (WirelessClient) this.target;
                    if (client != null) {
                        client.handleMessage(msg);
                    }
                }
                break;
            case 3:
                // call super
                super.handleMessage(msg);
                // Mode 3, message 100 follows the same three-way task check as mode 2. The cleanup
                // resets parsers and closes streams instead, and the task is built as
                // DecodeTask(2, connection).
                if (msg.what == 100) {
                    WirelessConnection connection = (WirelessConnection) this.target;
                    // connection exists
                    if (connection != null) {
                        Logcat.d("WirelessConnection", "doReConnect...");
                        DecodeTask task = connection.decoder;
                        // check with reconnection exists already
                        if (task == null) {
                            // reset parsers
                            connection.resetParser();
                            // close streams
                            connection.closeStreams();
                            // create reconnection task
                            connection.decoder = new DecodeTask(2, connection);
                            try {
                                // run reconnection task
                                connection.executor.execute(connection.decoder);
                            } catch (RejectedExecutionException e) {
                                Logcat.e("WirelessConnection",
                                        "failed to execute a new reconnection task", e);
                            }
                        } else {
                            // check running status
                            if (!task.running) {
                                // reset parsers
                                connection.resetParser();
                                // close streams
                                connection.closeStreams();
                                try {
                                    // run reconnection task
                                    connection.executor.execute(connection.decoder);
                                } catch (RejectedExecutionException e) {
                                    Logcat.e("WirelessConnection",
                                            "failed to execute not running reconnection task", e);
                                }
                            } else {
                                // ignore, we had a running reconnection mechanism
                                Logcat.d("WirelessConnection", "reconnect mechanism is running, " +
                                        "ignore!");
                            }
                        }
                    }
                } else if (msg.what == 101) {
                    // Message 101 reuses a message object taken from rcWrapper.pollReceived as an
                    // outgoing request. It has no ack, request set, transmission mode 0, command
                    // 72 (the id RCProtocolParser.dispatch parses into DeviceInfo) and no payload,
                    // and it is queued with enqueue.
                    WirelessConnection connection = (WirelessConnection) this.target;
                    if (connection != null) {
                        BaseWrapper rcWrapper = connection.rcWrapper;
                        if (rcWrapper != null) {
                            // packet
                            ProtocolMessage pkg = (RcProtocolMessage) rcWrapper.pollReceived();
                            // request decode config
                            ChannelConfig channelConfig = pkg.channelConfig;
                            channelConfig.needAck = false;
                            channelConfig.request = true;
                            channelConfig.transmissionMode = 0;
                            pkg.channelConfig = channelConfig;
                            CommandInfo commandInfo = pkg.commandInfo;
                            commandInfo.cmdId = 72;
                            pkg.commandInfo = commandInfo;
                            pkg.payload = null;
                            // send packet
                            rcWrapper.enqueue(pkg);
                        } else {
                            Logcat.e("WirelessRCConnection", "requestDecodeConfig, mRCWrapper is " +
                                    "null, device not connected!!!");
                        }
                    }
                }
                break;
            default:
                // call super
                super.handleMessage(msg);
                // authentication failed
                if (msg.what == 100) {
                    // Toast only when the client exists, is not reconnecting, and its context
                    // reference still yields a Context.
                    DoubleConnectionClient client = (DoubleConnectionClient) this.target;
                    Context context = client != null ? (Context) client.contextRef.get() : null;
                    if (client != null && !client.reconnect && context != null) {
                        Toast.makeText(context, R.string.authentic_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
