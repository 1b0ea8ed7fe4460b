/*
 * ConnectionManager is a process-wide singleton that chooses and holds one video-link client,
 * depending on what is attached. The choice is an AOA client for a USB accessory, a serial client
 * for a USB device, or a two-stream wireless client when wireless is configured. A USB broadcast
 * receiver is registered at construction, and checkConnectWithIntent probes intent extras, then
 * attached hardware, then wireless, and builds the first client that matches. Listeners and
 * display surfaces that arrive while no client exists are kept in fields and handed over when a
 * client is built. updateVideoUrl rebuilds the per-channel stream clients inside the two-stream
 * client. release unregisters the receiver, releases the client and shuts down the shared
 * executors held by ClientSession.
 */
package com.selrevio.imagetransmission.connection;

import app.playback.UsbAttachReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;

import app.companion.CompanionStatus;

import com.selrevio.imagetransmission.camera.SYSDKCameraManager;
import com.selrevio.imagetransmission.config.SettingsConfig;
import com.selrevio.imagetransmission.contract.parser.RCDecoderParser;
import com.selrevio.imagetransmission.contract.protocol.IRCProtocolListener;
import com.selrevio.imagetransmission.contract.protocol.osd.IOSDInfoListener;
import com.selrevio.imagetransmission.decoder.IDecodeConfigListener;
import com.selrevio.imagetransmission.log.Logcat;

import app.accessory.AoaConnectionClient;
import app.connect.ConnAttribute;
import app.connect.ConnectManager;
import app.connect.PendingCounter;
import app.map.util.MapUtils;
import app.rtsp.DoubleConnectionClient;
import app.rtsp.DoubleConnectionListener;
import app.rtsp.RtspClient;
import app.rtsp.TcpClient;
import app.rtsp.WirelessClient;
import app.stream.WirelessLinkListener;
import camera.state.CameraStateListener;

import app.wireless.ClockTracker;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.session.ClientSession;
import app.usb.UsbChecker;

import usb.serial.UsbSerialConnectionClient;

/**
 * 负责管理不同连接方式的
 */
public class ConnectionManager {

    /**
     * Application context when the manager comes from getInstance; it is used both for receiver
     * registration and for constructing every client.
     */
    public final Context context;
    /**
     * The receiver is given this manager; it is registered in the constructor and unregistered in
     * release.
     */
    public final UsbAttachReceiver usbReceiver = new UsbAttachReceiver(this);
    /**
     * Null until setWirelessUrl runs; checkConnectWithIntent builds a wireless client only when
     * this is non-null.
     */
    public ClockTracker wirelessConfig;
    /**
     * Set by getInstance and cleared by release, so the next getInstance after a release builds a
     * fresh manager and registers the receiver again.
     */
    public static ConnectionManager instance;
    public ConnectionListener connectionListener;
    public SYSDKCameraManager cameraManager;
    /**
     * Created lazily by getCameraController, and only while the current client is a
     * DoubleConnectionClient.
     */
    public PendingCounter cameraController;

    /**
     * Every construction registers the receiver for the four USB attach and detach actions, so
     * release must run before a new instance is made or receivers accumulate on the context.
     */
    public ConnectionManager(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        context.registerReceiver(usbReceiver, filter);
    }

    /**
     * The first caller's context is reduced to its application context; later calls ignore their
     * argument and return the same instance until release clears it.
     */
    public static ConnectionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConnectionManager.class) {
                if (instance == null) {
                    instance = new ConnectionManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Static holder for a primary surface that arrived while no client existed;
     * checkConnectWithIntent and the attach handlers give it to the client they create, and
     * notifySurfaceDestroy clears it.
     */
    public static Surface surfaceToDisplay;
    /**
     * Same as surfaceToDisplay for the second stream; it is only applied on the wireless path and
     * is handed over through surfaceChangedNoop.
     */
    public static Surface secondSurfaceToDisplay;
    /**
     * The single active link, null until an attach or a wireless setup. An attach of a different
     * kind releases the current one and replaces it.
     */
    public ConnectManager connectionClient;
    /**
     * This field and the two below are written by their setters only while connectionClient is
     * null, and applyListenersToClient pushes them onto a newly built client.
     */
    public IRCProtocolListener rcProtocolListener;
    public IOSDInfoListener osdInfoListener;
    public IDecodeConfigListener decodeConfigListener;
    /**
     * Unlike the protocol listeners, both frame listeners are always stored by setFrameListeners,
     * whether or not a client exists.
     */
    public FrameListener frameListener;
    public FrameListener secondFrameListener;


    /**
     * Stores both listeners and pushes them onto any current client. The first goes to slot 1 of a
     * double client or to the single frame listener of any other client; the second goes only to
     * slot 2 of a double client. A null argument is stored but not pushed, so an existing client
     * keeps the listener it already had.
     */
    public void setFrameListeners(FrameListener first, FrameListener second) {
        this.frameListener = first;
        this.secondFrameListener = second;
        if (this.connectionClient != null) {
            if (first != null) {
                if (this.connectionClient instanceof DoubleConnectionClient) {
                    ((DoubleConnectionClient) this.connectionClient).setFrameListenerAt(1, first);
                } else {
                    this.connectionClient.setFrameListener(first);
                }
            }
            if (this.secondFrameListener != null &&
                    (this.connectionClient instanceof DoubleConnectionClient)) {
                ((DoubleConnectionClient) this.connectionClient).setFrameListenerAt(2, this.secondFrameListener);
            }
        }
    }

    /**
     * Three cases are handled. With a double client and no manager yet, a manager is built on that
     * client and kept. With no client, a new manager wrapping null is built on every call.
     * Otherwise the stored manager is returned, which stays null if none was ever built.
     */
    public SYSDKCameraManager getCameraManager() {
        if (cameraManager == null && this.connectionClient instanceof DoubleConnectionClient) {
            cameraManager = new SYSDKCameraManager((DoubleConnectionClient) this.connectionClient);
        } else if (this.connectionClient == null) {
            cameraManager = new SYSDKCameraManager(null);
        }
        return cameraManager;
    }

    /**
     * Returns null for any client that is not a DoubleConnectionClient, including when there is no
     * client; otherwise the same lazily created counter is returned each time.
     */
    public PendingCounter getCameraController() {
        if (this.connectionClient instanceof DoubleConnectionClient) {
            if (cameraController == null) {
                cameraController = new PendingCounter();
            }
            return cameraController;
        }
        return null;
    }

    /**
     * Narrowing accessor that returns null both with no client and with a single-link USB client.
     */
    public DoubleConnectionClient getClient() {
        if (this.connectionClient instanceof DoubleConnectionClient) {
            return (DoubleConnectionClient) this.connectionClient;
        }
        return null;
    }

    /**
     * With no client this reports true, so callers treat an unconnected manager as having a usable
     * surface.
     */
    public boolean isSurfaceAvailable() {
        if (this.connectionClient != null) {
            return this.connectionClient.isSurfaceAvailable();
        }
        return true;
    }

    /**
     * Tries sources in a fixed order, and the first valid one wins and returns. The order is the
     * accessory extra, the device extra, enumerated accessories, enumerated devices and finally
     * wireless. A null intent skips straight to enumeration.
     */
    public void checkConnectWithIntent(Intent intent) {
        if (intent != null) {
            // The keys match UsbManager.EXTRA_ACCESSORY and EXTRA_DEVICE, which the attach
            // broadcasts carry.
            UsbAccessory accessory = (UsbAccessory)intent.getParcelableExtra("accessory");
            Logcat.d("ConnectionManager", "accessory: " + accessory);
            if (accessory != null && UsbChecker.isValidAccessory(accessory)) {
                handleAoaAttached(accessory);
                return;
            }
            UsbDevice device = (UsbDevice)intent.getParcelableExtra("device");
            Logcat.d("ConnectionManager", "usbDevice: " + device);
            if (device != null && UsbChecker.isValidDevice(device)) {
                handleUsbDeviceAttached(device);
                return;
            }
        }
        Logcat.d("ConnectionManager", "checkUsbConnectState..");
        // The string is Context.USB_SERVICE.
        UsbManager usbManager = (UsbManager)this.context.getSystemService("usb");
        UsbAccessory[] accessoryList = usbManager.getAccessoryList();
        // getAccessoryList returns null when no accessory is attached, hence the null check before
        // iterating.
        if (accessoryList != null && accessoryList.length != 0) {
            for (UsbAccessory accessory : accessoryList) {
                if (UsbChecker.isValidAccessory(accessory)) {
                    handleAoaAttached(accessory);
                    return;
                }
            }
        }
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        // The warning is logged only for an empty device map; when devices exist but none passes
        // UsbChecker, control falls through to the wireless step without logging.
        if (deviceList.size() > 0) {
            for (UsbDevice device : deviceList.values()) {
                if (UsbChecker.isValidDevice(device)) {
                    handleUsbDeviceAttached(device);
                    return;
                }
            }
        } else {
            Logcat.w("ConnectionManager", "no usb device attached");
        }
        // Wireless is tried only when the setting allows it, a config was set through
        // setWirelessUrl and no client exists yet, so any USB client already present prevents it.
        if (SettingsConfig.getSupportWirelessConnection(this.context)) {
            ClockTracker config = this.wirelessConfig;
            if (config != null && this.connectionClient == null) {
                // Listeners are applied before the cached surfaces so the new client has its
                // callbacks in place when the surfaces reach it.
                this.connectionClient = new DoubleConnectionClient(this.context, config, new WirelessLinkListener(this));
                applyListenersToClient();
                Logcat.d("ConnectionManager", "mConnectionClient: " + this.connectionClient +
                        ", mSurfaceToDisplay: " + surfaceToDisplay + "mSecondSurfaceToDisplay: " + secondSurfaceToDisplay);
                if (surfaceToDisplay != null) {
                    this.connectionClient.surfaceCreated(surfaceToDisplay);
                }
                if (secondSurfaceToDisplay != null) {
                    // The second surface takes the same call notifySecondSurfaceCreate uses for a
                    // live client.
                    this.connectionClient.surfaceChangedNoop(secondSurfaceToDisplay);
                }
            }
        }
    }

    /**
     * Requires a non-null connectionClient, which every caller assigns just before calling. Only
     * non-null cached listeners are pushed, and frame listeners follow the same slot rules as
     * setFrameListeners.
     */
    public final void applyListenersToClient() {
        if (this.rcProtocolListener != null) {
            this.connectionClient.setProtocolListener(this.rcProtocolListener);
        }
        if (this.decodeConfigListener != null) {
            this.connectionClient.setDecodeConfigListener(this.decodeConfigListener);
        }
        if (this.osdInfoListener != null) {
            this.connectionClient.setOsdListener(this.osdInfoListener);
        }
        if (this.frameListener != null) {
            if (this.connectionClient instanceof DoubleConnectionClient) {
                ((DoubleConnectionClient) this.connectionClient).setFrameListenerAt(1, this.frameListener);
            } else {
                this.connectionClient.setFrameListener(this.frameListener);
            }
        }
        if (this.secondFrameListener != null &&
                (this.connectionClient instanceof DoubleConnectionClient)) {
            ((DoubleConnectionClient) this.connectionClient).setFrameListenerAt(2, this.secondFrameListener);
        }
    }

    /**
     * Runs validation, then the duplicate check, then the onConnected(1) callback, then builds or
     * replaces the client, and ends with the permission request. An invalid accessory returns
     * before any callback.
     */
    public final void handleAoaAttached(UsbAccessory accessory) {
        if (!UsbChecker.isValidAccessory(accessory)) {
            Logcat.d("ConnectionManager", "onAoaAttached, invalid accessory: " + accessory);
            return;
        }
        // Returns without any change when the current client's getContext() equals the accessory.
        if (this.connectionClient != null && accessory.equals(this.connectionClient.getContext())) {
            Logcat.w("ConnectionManager", "attached device is same to connected device " + accessory);
            return;
        }
        if (this.connectionListener != null) {
            this.connectionListener.onConnected(1);
        }
        // A client of another kind is replaced. Its surface is read before release and given to
        // the new AOA client so the display carries over. An existing AoaConnectionClient is kept
        // and only receives the permission request below.
        if (this.connectionClient != null && !(this.connectionClient instanceof AoaConnectionClient)) {
            Surface surface = this.connectionClient.getSurface();
            Logcat.d("ConnectionManager", "surface..." + surface);
            this.connectionClient.release();
            this.connectionClient = new AoaConnectionClient(this.context);
            if (surface != null) {
                Logcat.d("ConnectionManager", "set surface...");
                this.connectionClient.surfaceCreated(surface);
            }
            applyListenersToClient();
        } else if (this.connectionClient == null) {
            this.connectionClient = new AoaConnectionClient(this.context);
            // A fresh client receives the cached static surface only when it does not already
            // report an available surface.
            if (surfaceToDisplay != null && !this.connectionClient.isSurfaceAvailable()) {
                Logcat.d("ConnectionManager", "set surface...");
                this.connectionClient.surfaceCreated(surfaceToDisplay);
            }
            applyListenersToClient();
        }
        // Reached on every path past the two early returns, so the client held at this point,
        // whether new or kept, receives the request.
        this.connectionClient.requestUsbPermission(accessory);
    }

    /**
     * Follows the pattern of handleAoaAttached with UsbSerialConnectionClient and callback code 0.
     * Here onConnected fires before the duplicate check, and an existing AoaConnectionClient is
     * kept and receives requestUsbPermission(device).
     */
    public final void handleUsbDeviceAttached(UsbDevice device) {
        if (UsbChecker.isValidDevice(device)) {
            if (this.connectionListener != null) {
                this.connectionListener.onConnected(0);
            }
            if (this.connectionClient != null && device.equals(this.connectionClient.getContext())) {
                Logcat.w("ConnectionManager", "attached device is same to connected device " + device);
                return;
            }
            if (this.connectionClient != null && !(this.connectionClient instanceof AoaConnectionClient)) {
                Surface surface = this.connectionClient.getSurface();
                Logcat.d("ConnectionManager", "surface..." + surface);
                this.connectionClient.release();
                this.connectionClient = new UsbSerialConnectionClient(this.context);
                if (surface != null) {
                    this.connectionClient.surfaceCreated(surface);
                }
                applyListenersToClient();
            } else if (this.connectionClient == null) {
                this.connectionClient = new UsbSerialConnectionClient(this.context);
                if (surfaceToDisplay != null && !this.connectionClient.isSurfaceAvailable()) {
                    Logcat.d("ConnectionManager", "set surface...");
                    this.connectionClient.surfaceCreated(surfaceToDisplay);
                }
                applyListenersToClient();
            }
            this.connectionClient.requestUsbPermission(device);
        }
    }

    /**
     * With a client present, the surface goes straight to it and is not cached. Without one, it is
     * cached statically for whichever client is created next.
     */
    public void notifySurfaceCreate(Surface surface) {
        Logcat.d("ConnectionManager", "notifySurfaceCreate, surface: " + surface);
        if (this.connectionClient != null) {
            this.connectionClient.surfaceCreated(surface);
        } else {
            Logcat.d("ConnectionManager", "device not connected yet, cache surface");
            surfaceToDisplay = surface;
        }
    }

    /**
     * The cache is cleared whether or not a client exists, so a later client never receives a
     * surface that was destroyed.
     */
    public void notifySurfaceDestroy(Surface surface) {
        Logcat.d("ConnectionManager", "notifySurfaceDestroy, surface: " + surface);
        if (this.connectionClient != null) {
            this.connectionClient.surfaceDestroyed(surface);
        }
        surfaceToDisplay = null;
    }

    /**
     * Mirrors notifySurfaceCreate for the second stream, using surfaceChangedNoop on a live
     * client.
     */
    public void notifySecondSurfaceCreate(Surface surface) {
        Logcat.d("ConnectionManager", "notifySecondSurfaceCreate, surface: " + surface);
        if (this.connectionClient != null) {
            this.connectionClient.surfaceChangedNoop(surface);
        } else {
            Logcat.d("ConnectionManager", "device not connected yet, cache surface");
            secondSurfaceToDisplay = surface;
        }
    }

    /**
     * The live client is told through secondSurfaceDestroyed, and the cached second surface is
     * always cleared.
     */
    public void notifySecondSurfaceDestroy(Surface surface) {
        Logcat.d("ConnectionManager", "notifySecondSurfaceDestroy, surface: " + surface);
        if (this.connectionClient != null) {
            this.connectionClient.secondSurfaceDestroyed(surface);
        }
        secondSurfaceToDisplay = null;
    }

    /**
     * Teardown order is the receiver, then camera manager state, then the singleton, the client,
     * the cached primary surface and the protocol listeners, and last the shared executors. A
     * failed unregister, such as a receiver that was already removed, is only printed so the rest
     * still runs.
     */
    public void release() {
        try {
            this.context.unregisterReceiver(usbReceiver);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (this.cameraManager != null) {
            this.cameraManager.handler.removeMessages(100);
            // Clears the camera manager's record listeners and its getTry_() collection when
            // present, so they no longer hold callbacks after teardown.
            this.cameraManager.recordListeners.clear();
            if (this.cameraManager.getTry_() != null) {
                this.cameraManager.getTry_().clear();
            }
        }
        // Cleared before the client is released, so a getInstance call from here on builds a new
        // manager.
        instance = null;
        if (this.connectionClient != null) {
            // The protocol listener is detached before release so the client no longer delivers
            // protocol callbacks to it during shutdown.
            this.connectionClient.setProtocolListener(null);
            this.connectionClient.release();
            this.connectionClient = null;
        }
        surfaceToDisplay = null;
        this.rcProtocolListener = null;
        this.decodeConfigListener = null;
        this.osdInfoListener = null;
        ClientSession session = ClientSession.getInstance();
        // shutdownNow interrupts running tasks and drops queued ones. Each executor field is then
        // nulled so ClientSession does not hand out a terminated executor.
        ExecutorService firstExecutor = (ExecutorService) session.firstExecutor;
        if (firstExecutor != null) {
            firstExecutor.shutdownNow();
        }
        session.firstExecutor = null;
        ExecutorService secondExecutor = (ExecutorService) session.secondExecutor;
        if (secondExecutor != null) {
            secondExecutor.shutdownNow();
        }
        session.secondExecutor = null;
        ClientSession.instance = null;
        ClientSession.instance = null;
    }

    /**
     * With no client, a new empty list is returned rather than null.
     */
    public List<ConnAttribute> getConnectionAttrs() {
        if (this.connectionClient != null) {
            return this.connectionClient.getConnAttributes();
        }
        return new ArrayList<>();
    }

    /**
     * The field is written only when no client exists. Once a client exists, the listener goes to
     * it directly and the field keeps its earlier value, which is what applyListenersToClient
     * would push to a later client.
     */
    public void setRCProtocolListener(IRCProtocolListener listener) {
        if (this.connectionClient != null) {
            this.connectionClient.setProtocolListener(listener);
        } else {
            this.rcProtocolListener = listener;
        }
    }

    /**
     * Same rule as setRCProtocolListener: the listener is cached only while no client exists.
     */
    public void setOsdInfoListener(IOSDInfoListener listener) {
        if (this.connectionClient != null) {
            this.connectionClient.setOsdListener(listener);
        } else {
            this.osdInfoListener = listener;
        }
    }

    /**
     * Same rule as setRCProtocolListener for the decode config listener.
     */
    public void setDecodeConfigListener(IDecodeConfigListener listener) {
        if (this.connectionClient != null) {
            this.connectionClient.setDecodeConfigListener(listener);
        } else {
            this.decodeConfigListener = listener;
        }
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    public String getSDKVersion() {
        return "2.5.16";
    }

    /**
     * The config object is created once and reused. Each call overwrites address, ssid and
     * password, and the change is used only when checkConnectWithIntent next builds a wireless
     * client with no client present.
     */
    public void setWirelessUrl(String ssid, String password) {
        if (this.wirelessConfig == null) {
            this.wirelessConfig = new ClockTracker(22, false);
        }
        this.wirelessConfig.address = "192.168.144.12:5864";
        this.wirelessConfig.ssid = ssid;
        this.wirelessConfig.password = password;
    }

    /**
     * Does nothing unless the current client is a DoubleConnectionClient. Channels other than 1
     * and 2 skip the per-channel rebuild but still run the decode-listener step at the end.
     */
    public void updateVideoUrl(int videoChannel, String videoUrl, boolean playDecodeAudio) {
        if (this.connectionClient instanceof DoubleConnectionClient) {
            DoubleConnectionClient doubleClient = (DoubleConnectionClient) this.connectionClient;
            Reference<Context> ctxRef = doubleClient.contextRef;
            SparseArray<CameraStateListener> states = doubleClient.streamInfos;

            // Each channel has three cases. An empty URL with a client resets and drops it. A
            // non-empty URL with a client rebuilds it. A non-empty URL with no client builds one.
            // An empty URL with no client changes nothing.
            if(videoChannel == 1) {
                DoubleConnectionListener listener = doubleClient.firstListener;
                Logcat.d("DoubleConnectionClient", "url: " + videoUrl + ", mRtspClient: " + doubleClient.firstClient);
                if(TextUtils.isEmpty(videoUrl) && doubleClient.firstClient != null) {
                    doubleClient.firstClient.reset();
                    doubleClient.firstClient = null;
                } else if(!TextUtils.isEmpty(videoUrl) && doubleClient.firstClient != null) {
                    // The old client's surface is carried over only when playDecodeAudio is true.
                    // Otherwise the rebuilt client gets no surface here, not even the pending one.
                    Surface s = playDecodeAudio ? doubleClient.firstClient.getSurface() : null;
                    Logcat.d("DoubleConnectionClient","updateVideoUrlOne, surface: " + s);
                    doubleClient.firstClient.reset();
                    doubleClient.firstClient = null;
                    // An endpoint that MapUtils accepts gets a TcpClient whose callback is the
                    // double client; any other URL gets an RtspClient with the same channel
                    // listener.
                    if(MapUtils.isValidEndpoint(videoUrl)) {
                        TcpClient tcpClient = new TcpClient(ctxRef.get(), videoUrl, listener);
                        doubleClient.firstClient = tcpClient;
                        tcpClient.callback = doubleClient;
                    } else {
                        doubleClient.firstClient = new RtspClient(ctxRef.get(), videoUrl, listener);
                    }
                    Logcat.d("DoubleConnectionClient","updateVideoUrlOne, surface: " + s);
                    if(s != null) {
                        doubleClient.firstClient.onSurfaceCreate(s);
                    }
                    // When the double client is in reconnect mode, the new stream is authenticated
                    // immediately instead of waiting for a new handshake.
                    if(doubleClient.reconnect) {
                        doubleClient.firstClient.onAuthenticated();
                    }
                    if(doubleClient.firstFrameListener != null) {
                        doubleClient.firstClient.setFrameListener(doubleClient.firstFrameListener);
                    }
                    // Stream states are keyed by channel number, so key 1 replays the last known
                    // camera state of this channel onto the new client.
                    CameraStateListener st = states.get(1);
                    if(st != null) {
                        doubleClient.firstClient.dispatchState(st);
                    }
                } else if(!TextUtils.isEmpty(videoUrl) && doubleClient.firstClient == null) {
                    if(MapUtils.isValidEndpoint(videoUrl)) {
                        TcpClient tcpClient = new TcpClient(ctxRef.get(), videoUrl, listener);
                        doubleClient.firstClient = tcpClient;
                        tcpClient.callback = doubleClient;
                    } else {
                        doubleClient.firstClient = new RtspClient(ctxRef.get(), videoUrl, listener);
                    }
                    if(doubleClient.pendingSurface != null) {
                        doubleClient.firstClient.onSurfaceCreate(doubleClient.pendingSurface);
                    }
                    if(doubleClient.reconnect) {
                        doubleClient.firstClient.onAuthenticated();
                    }
                    if(doubleClient.firstFrameListener != null) {
                        doubleClient.firstClient.setFrameListener(doubleClient.firstFrameListener);
                    }
                    CameraStateListener st = states.get(1);
                    if(st != null) {
                        doubleClient.firstClient.dispatchState(st);
                    }
                }
            } else if(videoChannel == 2) {
                // Channel 2 repeats the channel 1 logic using the second listener, client, pending
                // surface, frame listener and state key 2.
                DoubleConnectionListener listener = doubleClient.secondListener;
                Logcat.d("DoubleConnectionClient", "url: " + videoUrl + ", secondClient: " + doubleClient.secondClient);
                if(TextUtils.isEmpty(videoUrl) && doubleClient.secondClient != null) {
                    doubleClient.secondClient.reset();
                    doubleClient.secondClient = null;
                } else if(!TextUtils.isEmpty(videoUrl) && doubleClient.secondClient != null) {
                    // As on channel 1, the surface survives the rebuild only when playDecodeAudio
                    // is true.
                    Surface s = playDecodeAudio ? doubleClient.secondClient.getSurface() : null;
                    Logcat.d("DoubleConnectionClient", "updateVideoUrlTwo, surface: " + s);
                    doubleClient.secondClient.reset();
                    doubleClient.secondClient = null;
                    if(MapUtils.isValidEndpoint(videoUrl)) {
                        TcpClient tcpClient = new TcpClient(ctxRef.get(), videoUrl, listener);
                        doubleClient.secondClient = tcpClient;
                        tcpClient.callback = doubleClient;
                    } else {
                        doubleClient.secondClient = new RtspClient(ctxRef.get(), videoUrl, listener);
                    }
                    Logcat.d("DoubleConnectionClient","updateVideoUrlTwo, surface: " + s);
                    if(s != null) {
                        doubleClient.secondClient.onSurfaceCreate(s);
                    }
                    if(doubleClient.reconnect) {
                        doubleClient.secondClient.onAuthenticated();
                    }
                    if(doubleClient.secondFrameListener != null) {
                        doubleClient.secondClient.setFrameListener(doubleClient.secondFrameListener);
                    }
                    CameraStateListener st2 = states.get(2);
                    if(st2 != null) {
                        doubleClient.secondClient.dispatchState(st2);
                    }
                } else if(!TextUtils.isEmpty(videoUrl) && doubleClient.secondClient == null) {
                    if(MapUtils.isValidEndpoint(videoUrl)) {
                        TcpClient tcpClient = new TcpClient(ctxRef.get(), videoUrl, listener);
                        doubleClient.secondClient = tcpClient;
                        tcpClient.callback = doubleClient;
                    } else {
                        doubleClient.secondClient = new RtspClient(ctxRef.get(), videoUrl, listener);
                    }
                    // A fresh build takes pendingSecondSurface, the surface held for channel 2
                    // while it had no stream client.
                    if(doubleClient.pendingSecondSurface != null) {
                        doubleClient.secondClient.onSurfaceCreate(doubleClient.pendingSecondSurface);
                    }
                    if(doubleClient.reconnect) {
                        doubleClient.secondClient.onAuthenticated();
                    }
                    if(doubleClient.secondFrameListener != null) {
                        doubleClient.secondClient.setFrameListener(doubleClient.secondFrameListener);
                    }
                    CameraStateListener st2 = states.get(2);
                    if(st2 != null) {
                        doubleClient.secondClient.dispatchState(st2);
                    }
                }
            }

            // Hand the decode config listener to the parser, or keep it on the client until a parser exists
            WirelessClient firstClient = doubleClient.firstClient;
            // Runs after either channel's update and covers both clients, so every call reapplies
            // both decode listeners, including to a client that was just rebuilt and has no parser
            // yet.
            if(firstClient != null) {
                CompanionStatus firstDecoderListener = doubleClient.firstDecoderListener;
                RCDecoderParser parser = firstClient.parser;
                if(parser != null) {
                    parser.setDecodeConfigListener(firstDecoderListener);
                } else {
                    firstClient.decodeConfigListener = firstDecoderListener;
                }
            }
            // Applies the same parser-or-client rule to the second stream using
            // secondDecoderListener.
            WirelessClient secondClient = doubleClient.secondClient;
            if(secondClient != null) {
                CompanionStatus secondDecoderListener = doubleClient.secondDecoderListener;
                RCDecoderParser parser = secondClient.parser;
                if(parser != null) {
                    parser.setDecodeConfigListener(secondDecoderListener);
                } else {
                    secondClient.decodeConfigListener = secondDecoderListener;
                }
            }
        }
    }
}
