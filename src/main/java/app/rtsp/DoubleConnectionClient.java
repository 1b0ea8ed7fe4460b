/*
 * Builds and owns every link of one wireless session. The constructor opens the RC link when the
 * resolved address has a port, makes one stream client per non-empty URL setting and starts the
 * authentication timeout. Surfaces and listeners can arrive before or after the clients exist:
 * each setter keeps the value in a field and also forwards it to whatever client or parser is
 * present. stopAll runs once authentication succeeds, and release tears everything down, leaving
 * the clients and the RC link null, so later setters only update fields.
 */
package app.rtsp;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;

import app.companion.CompanionStatus;
import app.connect.ConnectManager;
import app.wireless.ClockTracker;
import camera.state.CameraStateListener;

import com.selrevio.imagetransmission.config.SettingsConfig;
import com.selrevio.imagetransmission.connection.ConnectionListener;
import com.selrevio.imagetransmission.connection.FrameListener;
import com.selrevio.imagetransmission.contract.parser.ParserHandler;
import com.selrevio.imagetransmission.contract.parser.RCProtocolParser;
import com.selrevio.imagetransmission.contract.protocol.IRCProtocolListener;
import com.selrevio.imagetransmission.contract.protocol.osd.IOSDInfoListener;
import com.selrevio.imagetransmission.decoder.IDecodeConfigListener;
import com.selrevio.imagetransmission.log.Logcat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * The wireless connection: the RC protocol link to the air unit (config.address) and up to two camera
 * streams, channel 1 and 2, from the SDK's stream URL settings, their fixed hosts replaced by the device-host
 * setting when one is set. A URL of the form ip:port is the camera's
 * TCP link (TcpClient), anything else an RTSP URL (RtspClient). Until the link is authenticated (stopAll)
 * a timeout tells the user that authentication failed.
 */
public final class DoubleConnectionClient implements ConnectManager {
    private static final Pattern ENDPOINT = Pattern.compile(
            "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}:\\d+");
    /**
     * Ten seconds after construction the handler receives message 100, unless stopAll or release
     * has removed it first.
     */
    public static final long AUTH_TIMEOUT_MS = 10000;

    /**
     * Held weakly, so this client does not keep the context from being garbage-collected.
     */
    public final Reference<Context> contextRef;
    public final ClockTracker config;
    /** The app's connection listener, told through firstListener and secondListener. */
    public final ConnectionListener decodeOptions;
    /**
     * Listener 0 with decoder listener 1 serves channel 1, and listener 1 with decoder listener 2
     * serves channel 2; createClient pairs them by comparing the listener it gets with
     * firstListener.
     */
    public final DoubleConnectionListener firstListener = new DoubleConnectionListener(this, 0);
    public final DoubleConnectionListener secondListener = new DoubleConnectionListener(this, 1);
    public final CompanionStatus firstDecoderListener = new CompanionStatus(this, 1);
    public final CompanionStatus secondDecoderListener = new CompanionStatus(this, 2);
    /**
     * Keyed by channel number; setStreamInfo stores any channel here, but only channels 1 and 2
     * reach a client.
     */
    public final SparseArray<CameraStateListener> streamInfos = new SparseArray<>();
    public final ParserHandler handler;
    public WirelessConnection rcConnection;
    public WirelessClient firstClient;
    public WirelessClient secondClient;
    /** Channel 1 and channel 2 connected. */
    public volatile boolean released;
    public volatile boolean ready;
    /** True once the link is authenticated. */
    public volatile boolean reconnect;
    public Surface pendingSurface;
    public Surface pendingSecondSurface;
    public FrameListener firstFrameListener;
    public FrameListener secondFrameListener;
    public IDecodeConfigListener decodeConfigListener;
    public IRCProtocolListener protocolListener;
    public IOSDInfoListener osdListener;

    public DoubleConnectionClient(Context context, ClockTracker config, ConnectionListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.config = config;
        this.decodeOptions = listener;
        this.handler = new ParserHandler(new WeakReference<>(this), 4);
        String address = SettingsConfig.resolveDeviceAddress(context, config.address);
        if (!TextUtils.isEmpty(address) && address.contains(":")) {
            int colon = address.lastIndexOf(':');
            rcConnection = new WirelessConnection(context, address.substring(0, colon),
                    Integer.parseInt(address.substring(colon + 1)));
            rcConnection.listener = this;
        }
        // Either client is null when its URL setting is empty, which is why every later use checks
        // for null.
        firstClient = createClient(context, SettingsConfig.resolveDeviceAddress(context, SettingsConfig.getRtspUrlOne(context)), firstListener);
        secondClient = createClient(context, SettingsConfig.resolveDeviceAddress(context, SettingsConfig.getRtspUrlTwo(context)), secondListener);
        // The timeout is started last, after the RC link and both clients have been built.
        handler.sendEmptyMessageDelayed(100, AUTH_TIMEOUT_MS);
    }

    public final WirelessClient createClient(Context context, String url, ConnectionListener listener) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        WirelessClient client;
        // A bare ip:port selects TcpClient; any other non-empty string, whatever its scheme,
        // becomes an RtspClient.
        if (ENDPOINT.matcher(url).matches()) {
            TcpClient tcpClient = new TcpClient(context, url, listener);
            client = tcpClient;
        } else {
            client = new RtspClient(context, url, listener);
        }
        client.callback = this;
        // Any listener other than firstListener gets the channel 2 decoder listener.
        client.decodeConfigListener = listener == firstListener ? firstDecoderListener : secondDecoderListener;
        return client;
    }

    /** The link is authenticated: the timeout stops and each stream client goes on. */
    public final void stopAll() {
        Logcat.d("DoubleConnectionClient", "authenticated");
        handler.removeMessages(100);
        // A repeat call only cancels the timeout again, so each client gets onAuthenticated at
        // most once.
        if (reconnect) {
            return;
        }
        reconnect = true;
        if (firstClient != null) {
            firstClient.onAuthenticated();
        }
        if (secondClient != null) {
            secondClient.onAuthenticated();
        }
    }

    /**
     * Channels other than 1 and 2 are ignored; for those two the listener is kept even when the
     * client does not exist yet.
     */
    public final void setFrameListenerAt(int channel, FrameListener listener) {
        if (channel == 1) {
            firstFrameListener = listener;
            if (firstClient != null) firstClient.setFrameListener(listener);
        } else if (channel == 2) {
            secondFrameListener = listener;
            if (secondClient != null) secondClient.setFrameListener(listener);
        }
    }

    /**
     * The listener is stored first, then dispatched at once to the matching client if that client
     * exists.
     */
    public final void setStreamInfo(int channel, CameraStateListener listener) {
        streamInfos.put(channel, listener);
        WirelessClient client = channel == 1 ? firstClient : channel == 2 ? secondClient : null;
        if (client != null) {
            client.dispatchState(listener);
        }
    }

    @Override
    public void detach(Parcelable parcelable) {
    }

    @Override
    public Object getContext() {
        // Returns the ClockTracker configuration, not the Android context.
        return config;
    }

    @Override
    public Surface getSurface() {
        // Without a channel 1 client, for example after release, the surface last given to
        // surfaceCreated is returned instead.
        return firstClient != null ? firstClient.getSurface() : pendingSurface;
    }

    @Override
    public boolean isSurfaceAvailable() {
        return getSurface() != null;
    }

    @Override
    public void requestUsbPermission(Parcelable parcelable) {
    }

    @Override
    public void setDecodeConfigListener(IDecodeConfigListener listener) {
        decodeConfigListener = listener;
    }

    @Override
    public void setFrameListener(FrameListener listener) {
        // A frame listener given without a channel always goes to channel 1.
        setFrameListenerAt(1, listener);
    }

    @Override
    public void setOsdListener(IOSDInfoListener listener) {
        osdListener = listener;
        if (rcConnection != null) {
            rcConnection.osdListener = listener;
            // The OSD listener goes to the parser's dispatcher when the parser has one, and
            // otherwise to the parser itself.
            RCProtocolParser parser = rcConnection.parser;
            if (parser != null) {
                if (parser.osdDispatcher != null) {
                    parser.osdDispatcher.osdInfoListener = listener;
                } else {
                    parser.osdInfoListener = listener;
                }
            }
        }
    }

    @Override
    public void setProtocolListener(IRCProtocolListener listener) {
        protocolListener = listener;
        if (rcConnection != null) {
            rcConnection.protocolListener = listener;
            if (rcConnection.parser != null) {
                rcConnection.parser.protocolListener = listener;
            }
        }
    }

    @Override
    public void surfaceChanged(Surface surface) {
    }

    @Override
    public void surfaceChangedNoop(Surface surface) {
        // This callback carries channel 2's surface: it is kept in pendingSecondSurface and handed
        // to the second client if one exists.
        pendingSecondSurface = surface;
        if (secondClient != null) secondClient.onSurfaceCreate(surface);
    }

    @Override
    public void surfaceCreated(Surface surface) {
        pendingSurface = surface;
        if (firstClient != null) firstClient.onSurfaceCreate(surface);
    }

    @Override
    public void surfaceDestroyed(Surface surface) {
        // Cleared before the client is told, so that without a channel 1 client getSurface stops
        // returning it.
        pendingSurface = null;
        if (firstClient != null) firstClient.onSurfaceDestroy(surface);
    }

    @Override
    public void secondSurfaceDestroyed(Surface surface) {
        pendingSecondSurface = null;
        if (secondClient != null) secondClient.onSurfaceDestroy(surface);
    }

    @Override
    public ArrayList getConnAttributes() {
        // One statistics entry per existing client, channel 1 first; the list is empty after
        // release.
        ArrayList list = new ArrayList();
        if (firstClient != null) list.add(firstClient.getStatistics());
        if (secondClient != null) list.add(secondClient.getStatistics());
        return list;
    }

    @Override
    public void release() {
        // The authentication timeout is cancelled first, so it cannot fire after teardown.
        handler.removeMessages(100);
        if (firstClient != null) {
            firstClient.reset();
            firstClient = null;
        }
        if (secondClient != null) {
            secondClient.reset();
            secondClient = null;
        }
        if (rcConnection != null) {
            // The RC link's own pending messages 100 and 101 are removed before its parser and
            // streams are closed and its handler is dropped.
            rcConnection.handler.removeMessages(100);
            rcConnection.handler.removeMessages(101);
            rcConnection.resetParser();
            rcConnection.closeStreams();
            rcConnection.handler = null;
            rcConnection = null;
        }
    }
}
