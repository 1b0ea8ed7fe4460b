/*
 * Opens a TCP socket to the given host and port and wires its streams into a protocol parser and
 * wrapper, retrying through a message handler when the link fails. The constructor hands a
 * ConnectRunnable for the host and port to the shared session executor. connectSocket opens the
 * socket and calls setupDecoder, which builds the stream, parser and wrapper, attaches whichever
 * listeners are set, queues a first packet and schedules message 101. A failed connect or
 * onConnectionBroken clears connected and reschedules message 100 one second later, while
 * resetParser and closeStreams tear the parser and socket down. Listeners must be assigned before
 * setupDecoder runs to reach that parser.
 */
package app.rtsp;

import android.content.Context;
import android.os.Handler;

import app.compat.ConnectRunnable;
import app.osd.OsdProtocolParser;
import app.packet.ProtocolMessage;
import app.packet.ProtocolPacket;
import app.protocol.BaseWrapper;
import app.protocol.RcWrapperImpl;
import app.session.ClientSession;
import media.ui.WirelessStream;

import com.selrevio.imagetransmission.contract.parser.ParserHandler;
import com.selrevio.imagetransmission.contract.parser.RCProtocolParser;
import com.selrevio.imagetransmission.contract.protocol.IRCProtocolListener;
import com.selrevio.imagetransmission.contract.protocol.osd.IOSDInfoListener;
import com.selrevio.imagetransmission.decoder.DecodeTask;
import com.selrevio.imagetransmission.log.Logcat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public final class WirelessConnection implements ConnectionBrokenListener {
    public final Context context;
    /**
     * Volatile so that a value written on one thread, such as an executor thread, is seen by other
     * threads without locking.
     */
    public volatile boolean connected;
    public final ExecutorService executor;
    public final String host;
    public IOSDInfoListener osdListener;
    public OutputStream outputStream;
    public IRCProtocolListener protocolListener;
    public final int port;
    public RCProtocolParser parser;
    public DoubleConnectionClient listener;
    public ParserHandler handler;
    public DecodeTask decoder;
    public RcWrapperImpl rcWrapper;
    public InputStream inputStream;
    public Socket socket;

    public WirelessConnection(Context context, String str, int i) {
        this.context = context;
        this.host = str;
        this.port = i;
        Logcat.d("WirelessConnection", "host: " + str + ", port: " + i);
        this.handler = new ParserHandler(new WeakReference(this), 3);
        this.executor = (ExecutorService) ClientSession.getInstance().executor;
        // connected stays false until connectSocket succeeds.
        this.executor.execute(new ConnectRunnable(this, str, i));
    }

    public static void connectSocket(WirelessConnection connection, String host, int port) {
        try {
            connection.socket = new Socket();
            // The connect attempt times out after 5000 ms, which surfaces as an IOException
            // (SocketTimeoutException) and takes the retry path below.
            connection.socket.connect(new InetSocketAddress(host, port), 5000);
            connection.inputStream = connection.socket.getInputStream();
            connection.outputStream = connection.socket.getOutputStream();
            // Set before setupDecoder, so it already reads true while the parser and wrapper are
            // still being built.
            connection.connected = true;
            connection.setupDecoder(connection.inputStream, connection.outputStream);
        } catch (IOException e) {
            Logcat.d("WirelessConnection", "fail to connect " + host + ":" + port, e);
            e.printStackTrace();
            connection.connected = false;
            // Retry the connection after a second.
            Handler handler = connection.handler;
            // A null handler means no retry is scheduled, and the connection stays down.
            if (handler != null) {
                // Removing any pending 100 first keeps a single retry queued, however many
                // failures arrive.
                handler.removeMessages(100);
                connection.handler.sendEmptyMessageDelayed(100, 1000L);
            }
        }
    }

    /**
     * Releases the wrapper and detaches every listener from the parser, cancelling the OSD task
     * with interruption and emptying its queue. The parser and wrapper fields themselves stay
     * assigned until setupDecoder replaces them on the next connect.
     */
    public final void resetParser() {
        BaseWrapper rcWrapper = this.rcWrapper;
        if (rcWrapper != null) {
            rcWrapper.release();
        }
        RCProtocolParser rCProtocolParser = this.parser;
        if (rCProtocolParser != null) {
            rCProtocolParser.started = false;
            rCProtocolParser.protocolListener = null;
            rCProtocolParser.authenticator = null;
            OsdProtocolParser osdProtocolParser = rCProtocolParser.osdDispatcher;
            if (osdProtocolParser != null) {
                Future future = (Future) osdProtocolParser.future;
                if (future != null) {
                    future.cancel(true);
                }
                LinkedBlockingQueue linkedBlockingQueue = (LinkedBlockingQueue) osdProtocolParser.queue;
                if (linkedBlockingQueue != null) {
                    linkedBlockingQueue.clear();
                }
                osdProtocolParser.queue = null;
                osdProtocolParser.pending = null;
                osdProtocolParser.osdInfoListener = null;
            }
            rCProtocolParser.osdInfoListener = null;
        }
    }

    /**
     * Closes input, flushes and closes output, then closes the socket. The stream and socket
     * fields are set to null afterwards.
     */
    public final void closeStreams() {
        // One try covers all three closes, so an IOException from an earlier close skips the later
        // steps and leaves their fields set.
        try {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
                this.inputStream = null;
            }
            OutputStream outputStream = this.outputStream;
            if (outputStream != null) {
                // Flushing first pushes any buffered bytes out before the stream and socket close.
                outputStream.flush();
                this.outputStream.close();
                this.outputStream = null;
            }
            Socket socket = this.socket;
            if (socket != null) {
                socket.close();
                this.socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override // app.rtsp.ConnectionBrokenListener
    public final void onConnectionBroken() {
        Logcat.d("WirelessConnection", "onConnectionBroken...");
        this.connected = false;
        Handler handler = this.handler;
        if (handler != null) {
            // Same reschedule as a failed connect: any queued 100 is dropped and one is posted a
            // second later.
            handler.removeMessages(100);
            this.handler.sendEmptyMessageDelayed(100, 1000L);
        }
    }

    public final void setupDecoder(InputStream inputStream, OutputStream outputStream) {
        WirelessStream wirelessStream = new WirelessStream(inputStream, outputStream);
        wirelessStream.listener = this;
        RCProtocolParser rCProtocolParser = new RCProtocolParser(this.context);
        rCProtocolParser.started = false;
        this.parser = rCProtocolParser;
        this.rcWrapper = new RcWrapperImpl(rCProtocolParser, wirelessStream, 1);
        Objects.toString(this.rcWrapper);
        RCProtocolParser rCProtocolParser2 = this.parser;
        Objects.toString(rCProtocolParser2);
        // Each listener is attached only if it is already set on this connection; one assigned
        // later is not pushed into the existing parser.
        IRCProtocolListener iRCProtocolListener = this.protocolListener;
        if (iRCProtocolListener != null) {
            rCProtocolParser2.protocolListener = iRCProtocolListener;
        }
        DoubleConnectionClient doubleConnectionClient = this.listener;
        if (doubleConnectionClient != null) {
            rCProtocolParser2.authenticator = doubleConnectionClient;
        }
        IOSDInfoListener iOSDInfoListener = this.osdListener;
        if (iOSDInfoListener != null) {
            // When the parser has an OSD dispatcher, the listener goes to the dispatcher;
            // otherwise it is kept on the parser itself.
            OsdProtocolParser osdProtocolParser = rCProtocolParser2.osdDispatcher;
            if (osdProtocolParser == null) {
                rCProtocolParser2.osdInfoListener = iOSDInfoListener;
            } else {
                osdProtocolParser.osdInfoListener = iOSDInfoListener;
            }
        }
        BaseWrapper rcWrapperImpl = this.rcWrapper;
        if (rcWrapperImpl != null) {
            // The first packet is taken from the wrapper, given default field values and queued
            // back through enqueue.
            ProtocolPacket protocolPacket = (ProtocolPacket) rcWrapperImpl.pollReceived();
            ProtocolMessage.fillDefaults(protocolPacket);
            rcWrapperImpl.enqueue(protocolPacket);
        } else {
            Logcat.e("WirelessRCConnection", "requestDecodeConfig, mRCWrapper is null, device not connected!!!");
        }
        // Any pending 101 is dropped and a fresh one is posted a second after each setup.
        this.handler.removeMessages(101);
        this.handler.sendEmptyMessageDelayed(101, 1000L);
    }
}
