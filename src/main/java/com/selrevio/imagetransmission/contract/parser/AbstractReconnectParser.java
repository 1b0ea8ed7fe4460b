/*
 * Base for parsers that watch a wireless link for silence. The constructor starts a
 * WirelessParserThread that holds only a weak reference back to this parser. Each parse call
 * counts one packet on that thread's retryCounter and makes sure a message 100 is queued to fire 3
 * s later. ParserHandler's mode 0 reads that counter when message 100 fires and reports a broken
 * connection if it is still zero. release undoes all of this and must be called to stop the
 * thread.
 */
package com.selrevio.imagetransmission.contract.parser;

import android.content.Context;
import android.os.Handler;

import packet.BasePacket;
import app.rtsp.TcpClient;
import app.rtsp.WirelessClient;

import com.selrevio.imagetransmission.connection.FrameListener;
import com.selrevio.imagetransmission.contract.protocol.camera.CameraInfo;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractReconnectParser extends RCDecoderParser {
    // reconnection check thread
    public WirelessParserThread reconnectThread;
    public TcpClient executor;
    public TcpClient dispatcher;
    public WirelessClient connection;

    public AbstractReconnectParser(Context context) {
        super(context, false);

        // start reconnection check thread
        this.reconnectThread = new WirelessParserThread(new WeakReference<>(this));
        // The thread runs from construction onward, so every instance has a live thread until
        // release is called.
        this.reconnectThread.start();
    }

    @Override
    public BasePacket parse(byte[] data) {
        // Local copies keep this call using one thread and one counter even if release clears the
        // fields in the middle of it.
        WirelessParserThread thread = this.reconnectThread;
        // Read once: release, on another thread, may null the counter while this runs.
        AtomicInteger counter = thread != null ? thread.retryCounter : null;
        if (counter != null) {
            // add count
            counter.incrementAndGet();
            // schedule the connection check
            Handler handler = thread.handler;
            // Only schedule a check when none is pending, so a steady stream of packets doesn't
            // keep pushing the deadline back; the check comes 3 s after the first packet of the
            // window.
            if (handler != null && !handler.hasMessages(100)) {
                thread.handler.sendEmptyMessageDelayed(100, 3000L);
            }
        }
        // The base parse only feeds the watchdog and produces no packet.
        return null;
    }

    public abstract void setSize(int width, int height);

    public abstract void setFrameListener(FrameListener listener);

    public CameraInfo getCameraInfo() {
        return null;
    }

    @Override
    public void release() {
        super.release();
        WirelessParserThread thread = this.reconnectThread;
        if (thread != null) {
            Handler handler = thread.handler;
            // Pending checks (100) and 101 messages are dropped before quitting, so none of them
            // runs against a released parser.
            if (handler != null) {
                handler.removeMessages(100);
                thread.handler.removeMessages(101);
            }
            // stop thread
            thread.quit();
            // A null counter makes any late parse call or queued check skip its work.
            thread.retryCounter = null;
            this.reconnectThread = null;
        }
        // release
        this.connection = null;
    }
}
