/*
 * Base for the wireless stream clients. The constructor splits the URL into credentials, host and
 * port, and when both url and host exist it posts a ConnectRunnable with code 12 to the shared
 * executor. connectServer opens the socket with a 5 s timeout and hands its streams to the
 * subclass through onServerConnected. On an IOException there, or later in onConnectionBroken, the
 * client marks itself disconnected and queues handler message 101 one second later. release frees
 * the stream port, parser and wrapper, closeSocket frees the socket, and reset does both and drops
 * the handler.
 */
package app.rtsp;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import app.connect.ConnAttribute;
import app.playback.AddressInfo;
import app.protocol.BaseWrapper;
import app.task.ConnectRunnable;
import app.session.ClientSession;
import camera.state.CameraStateListener;
import camera.state.StateSubscriber;
import com.selrevio.imagetransmission.connection.ConnectionListener;
import com.selrevio.imagetransmission.connection.FrameListener;
import com.selrevio.imagetransmission.contract.parser.AbstractReconnectParser;
import com.selrevio.imagetransmission.contract.parser.ParserHandler;
import com.selrevio.imagetransmission.decoder.DecodeTask;
import com.selrevio.imagetransmission.decoder.IDecodeConfigListener;
import com.selrevio.imagetransmission.log.Logcat;
import media.ui.WirelessStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class WirelessClient implements ConnectionBrokenListener, StateSubscriber {

    protected static final String TAG = "WirelessClient";

    public final ConnectionListener connectionListener;
    /**
     * A weak reference, so the client does not keep the Context alive. Subclasses build their
     * parser from it on each connection.
     */
    public final WeakReference contextRef;
    public final AddressInfo address;

    public ConnAttribute statistics;
    public WirelessStream streamPort;
    public Socket socket;
    public InputStream inputStream;
    public OutputStream outputStream;

    public DecodeTask decoder;
    public IDecodeConfigListener decodeConfigListener;
    public FrameListener frameListener;
    public AbstractReconnectParser parser;
    public ParserHandler handler;
    /**
     * Volatile because connectServer writes it on the executor thread, while the teardown
     * callbacks also write it.
     */
    public volatile boolean connected;

    public BaseWrapper baseWrapper;
    public final ExecutorService executor;
    public Surface cachedSurface;
    public DoubleConnectionClient callback;
    public int pendingState = -1;

    public WirelessClient(Context context, String url, ConnectionListener listener) {
        connected = false;
        contextRef = new WeakReference(context);

        address = new AddressInfo(4);
        // The logged copy has any //user:pwd@ part removed.
        Logcat.d("Address", "url: " + url.replaceAll("//\\S+:\\S+@", "//"));
        address.url = url;
        // user name and password given as //user:pwd@ in the url
        Pattern user = Pattern.compile("(//\\S+:\\S+@)+");
        Matcher tmpMat = user.matcher(url);
        if (tmpMat.find()) {
            String userInfo = tmpMat.group();
            if (!TextUtils.isEmpty(userInfo)) {
                String[] name = userInfo.replace("//", "").replace("@", "").split(":");
                if (name.length > 1) {
                    address.username = name[0].trim();
                    address.password = name[1].trim();
                    address.url = ((String) address.url).replace((String) address.username + ":" + (String) address.password + "@", "");
                } else {
                    Logcat.w("Address", "invalid user and pwd: " + Arrays.toString(name));
                }
            }
        }
        user = Pattern.compile("(\\d+\\.)+\\d+(:\\d+)?");
        tmpMat = user.matcher(url);
        if (tmpMat.find()) {
            String tmp = tmpMat.group();
            Logcat.d("Address", "address: " + tmp);
            if (!TextUtils.isEmpty(tmp)) {
                String[] ipAndPort = tmp.split(":");
                if (ipAndPort.length > 0) {
                    address.host = ipAndPort[0];
                }
                int port;
                if (ipAndPort.length > 1) {
                    port = Integer.parseInt(ipAndPort[1]);
                } else {
                    port = 554;
                }
                address.port = port;
            }
        } else {
            Logcat.e("Address", "server address not found");
        }

        String host = (String)address.host;
        if (host != null) {
            // last two parts of the host address
            String[] tmpAddress = host.split("\\.");
            int len = tmpAddress.length;
            // Keeps the last two dot-separated parts, for example 1.10 for 192.168.1.10. The host
            // pattern always contains a dot, so at least two parts exist. getStatistics uses this
            // as the name.
            address.fileName = tmpAddress[len - 2] + '.' + tmpAddress[len - 1];
            Logcat.d("Address", "mFileName: " + (String)address.fileName);
        }

        executor = (ExecutorService) ClientSession.getInstance().executor;
        connectionListener = listener;
        handler = new ParserHandler(new WeakReference<>(this), 2);

        Logcat.d(TAG, "mAddress: " + address, new Exception(TAG));
        // No connection is attempted unless both url and host were found.
        if (!TextUtils.isEmpty((String)address.url) && !TextUtils.isEmpty((String)address.host)) {
            // Posted, so a subclass has finished initialising before its onServerConnected can run.
            handler.post(() -> executor.execute(new ConnectRunnable(12, this)));
        }
    }

    public static void connectServer(WirelessClient client, String ip, int port) {
        Logcat.d(TAG, "connectServer, host: " + ip + ", port: " + port);
        try {
            client.socket = new Socket();
            // connect blocks for up to 5000 ms, and the streams are taken only after it succeeds.
            client.socket.connect(new InetSocketAddress(ip, port), 5000);
            client.inputStream = client.socket.getInputStream();
            client.outputStream = client.socket.getOutputStream();
            // connected is set and the listener is notified before onServerConnected builds the
            // parser and wrapper.
            client.connected = true;

            Logcat.d(TAG, "mConnectionListener: " + client.connectionListener + "，"
                    + " socket receiver buffer size: " + client.socket.getReceiveBufferSize());
            if (client.connectionListener != null) {
                client.connectionListener.onConnected(2);
            }

            client.onServerConnected(client.inputStream, client.outputStream);
        } catch (IOException e) {
            Logcat.d(TAG, client.address + " connectServer failed!", e);
            client.connected = false;
            // Any queued message 101 is removed first, so repeated failures leave only one
            // pending, sent 1 s later.
            if (client.handler != null) {
                client.handler.removeMessages(101);
                client.handler.sendEmptyMessageDelayed(101, 1000);
            }

            if (client.connectionListener != null) {
                client.connectionListener.onDisconnected(2);
            }
        }
    }

    public abstract void handleMessage(Message msg);

    public abstract void onServerConnected(InputStream inputStream, OutputStream outputStream);

    public abstract void onAuthenticated();

    @Override
    public void dispatchRange(int camera, int type, int value) {
    }

    @Override
    public void dispatchState(CameraStateListener listener) {
    }

    /**
     * Reuses one ConnAttribute until reset clears it. The byte count covers only the time since
     * the previous call: 4096 bytes gathered since then are reported once, and the next call
     * starts from 0. Parser values are 0 when no parser exists.
     */
    public final ConnAttribute getStatistics() {
        if (statistics == null) {
            statistics = new ConnAttribute(2);
            statistics.name = (String) address.fileName;
        }
        long byteCount;
        if (baseWrapper != null) {
            // read and reset the byte counter
            byteCount = baseWrapper.byteCount;
            baseWrapper.byteCount = 0L;
        } else {
            byteCount = 0L;
        }
        statistics.byteCount = byteCount;
        statistics.lossCount = parser != null ? parser.getLossCount() : 0;
        statistics.seq = parser != null ? parser.getSeq() : 0;
        statistics.frameSize = parser != null ? parser.getFrameSize() : 0;
        return statistics;
    }

    public void reset() {
        // The stream port and wrapper are released before the socket is closed. Afterwards handler
        // is null, so postDelayed does nothing until scheduleOperation creates a new handler.
        release();
        closeSocket();
        if (decoder != null) {
            decoder.running = false;
            decoder = null;
        }

        if (connectionListener != null) {
            connectionListener.onDisconnected(2);
        }
        Logcat.d(TAG, "has do reconnection message ? " + handler.hasMessages(101));

        handler.removeMessages(101);
        handler = null;
        connected = false;
        statistics = null;
        decodeConfigListener = null;
        callback = null;
    }

    public final void scheduleOperation(long delayMills) {
        if (handler == null) {
            handler = new ParserHandler(new WeakReference<>(this), 2);
            Logcat.w(TAG, "handler is null");
        }
        // Only one message 200 is pending at a time, because a new schedule replaces an earlier
        // one. Scheduling 2000 ms and then 1000 ms fires once, after 1000 ms.
        handler.removeMessages(200);
        handler.sendEmptyMessageDelayed(200, delayMills);
    }

    public final void postDelayed(long delayMills, Runnable action) {
        // Drops the action silently when reset has cleared the handler.
        if (handler != null) {
            handler.postDelayed(action, delayMills);
        }
    }

    @Override
    public void onConnectionBroken() {
        Logcat.d(TAG, "onConnectionBroken, mCachedSurface: " + cachedSurface);
        parser.clearSurface();
        // When no surface is cached, the parser's current one is kept, so onServerConnected can
        // give it to the next connection's parser.
        if (cachedSurface == null) {
            cachedSurface = parser.getSurface();
            Logcat.d(TAG, "onConnectionBroken, get surface from Rtsp parser: " + cachedSurface);
        }

        connected = false;
        if (connectionListener != null) {
            connectionListener.onDisconnected(2);
        }

        release();
        closeSocket();
        // Queues the same 1 s delayed message 101 as a failed connect.
        if (handler != null) {
            handler.removeMessages(101);
            handler.sendEmptyMessageDelayed(101, 1000);
        }
    }

    public final void onSurfaceDestroy(Surface surface) {
        Logcat.d(TAG, "onSurfaceDestroy, surface: " + surface);
        if (parser != null) {
            parser.onSurfaceDestroy(surface);
        }
        cachedSurface = null;
    }

    public final void setFrameListener(FrameListener listener) {
        if (parser != null) {
            parser.setFrameListener(listener);
        }
        frameListener = listener;
    }

    public final Surface getSurface() {
        Logcat.d(TAG, "getSurface: parse:  " + parser);
        // Before a parser exists, the cached surface is returned.
        return parser != null ? parser.getSurface() : cachedSurface;
    }

    public final void onSurfaceCreate(Surface surface) {
        Logcat.d(TAG, "onSurfaceCreate,surface: " + surface + ", mWirelessRCParser: " + parser + ", this: " + this);
        if (parser != null) {
            parser.onSurfaceCreate(surface);
        } else {
            // Cached until onServerConnected creates the parser and passes the surface on.
            cachedSurface = surface;
        }
    }

    public final String getUrl() {
        return address != null ? (String)address.url : null;
    }

    public void release() {
        // Read once: the connection thread may release at the same time and clear the field.
        WirelessStream streamPort = this.streamPort;
        if (streamPort != null) {
            Logcat.d("WirelessPort", "release");
            try {
                if (streamPort.input != null) {
                    streamPort.input.close();
                }
                if (streamPort.output != null) {
                    streamPort.output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs even when a close threw, so the port is always detached. An exception on input
            // skips closing output.
            streamPort.input = null;
            streamPort.output = null;
            streamPort.listener = null;
            this.streamPort = null;
        }
        if (parser != null) {
            // The parser reference itself is kept, and the next onServerConnected replaces it.
            parser.release();
        }
        if (baseWrapper != null) {
            baseWrapper.release();
            baseWrapper = null;
        }
    }

    public final void closeSocket() {
        try {
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (outputStream != null) {
                // Output is flushed before closing. The first IOException ends the method, leaving
                // the remaining fields set.
                outputStream.flush();
                outputStream.close();
                outputStream = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
