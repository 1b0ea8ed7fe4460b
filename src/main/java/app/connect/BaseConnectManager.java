/*
 * Shares the wiring between callers and a wired remote-control parser held in mRc, forwarding
 * surface callbacks and listener setters to it once it exists. While mRc is still null, the
 * decode-config and protocol listeners are parked in fields, and the frame listener is stored in
 * every case. requestUsbPermission either asks UsbManager for access through a broadcast aimed at
 * mReceiver or, when access is already held, hands the accessory or device to the subclass's
 * connect. Subclasses supply initChannel, connect and createConnAttribute, and release unregisters
 * the receiver and drops the wrapper and parser.
 */
package app.connect;

import app.playback.UsbPermissionReceiver;

import camera.state.CameraStateListener;
import camera.state.StateSubscriber;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.view.Surface;

import com.selrevio.imagetransmission.connection.FrameListener;
import com.selrevio.imagetransmission.contract.parser.RCDecoderParser;
import com.selrevio.imagetransmission.contract.parser.WiredRCParser;
import com.selrevio.imagetransmission.contract.protocol.IRCProtocolListener;
import com.selrevio.imagetransmission.contract.protocol.osd.IOSDInfoListener;
import com.selrevio.imagetransmission.contract.wrapper.BaseRCWrapper;
import com.selrevio.imagetransmission.decoder.IDecodeConfigListener;
import com.selrevio.imagetransmission.log.Logcat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseConnectManager implements ConnectManager, StateSubscriber {
    public final Context mContext;
    public IRCProtocolListener mProtocolListener;
    public IDecodeConfigListener mDecodeConfigListener;
    public BaseRCWrapper mRCWrapper;
    public FrameListener mReceiverManager;
    /**
     * Declared as WiredRCParser but read through RCDecoderParser locals in several methods; it is
     * null until assigned and set back to null by release, so every use here checks it first.
     */
    public WiredRCParser mRc;
    /**
     * A field initialiser runs before the constructor body, so this receiver exists before
     * initChannel is called; one instance serves both permission actions and is the one
     * unregistered in release.
     */
    public final UsbPermissionReceiver mReceiver = new UsbPermissionReceiver(this);
    public final UsbManager mUsbManager;

    public BaseConnectManager(Context context) {
        this.mContext = (Context) new WeakReference<>(context).get();
        this.mUsbManager = (UsbManager) context.getSystemService("usb");
        // Because the base constructor calls it, an override runs before the subclass's own field
        // initialisers and constructor body, though mContext and mUsbManager are already set.
        initChannel();
    }

    @Override
    public final void setDecodeConfigListener(IDecodeConfigListener iDecodeConfigListener) {
        RCDecoderParser parser = this.mRc;
        if (parser != null) {
            parser.setDecodeConfigListener(iDecodeConfigListener);
            return;
        }
        // No parser yet: keep the listener until one exists
        this.mDecodeConfigListener = iDecodeConfigListener;
    }

    @Override
    public final void setFrameListener(FrameListener frameListener) {
        WiredRCParser wiredRCParser = this.mRc;
        if (wiredRCParser != null) {
            wiredRCParser.setFrameListener(frameListener);
        }
        // Unlike the other setters, this listener is kept in the field even when it was also
        // handed to the parser.
        this.mReceiverManager = frameListener;
    }

    @Override
    public final Surface getSurface() {
        RCDecoderParser parser = this.mRc;
        if (parser == null) {
            return null;
        }
        return parser.getSurface();
    }

    @Override
    public final boolean isSurfaceAvailable() {
        RCDecoderParser parser = this.mRc;
        if (parser == null) {
            // With no parser the surface is reported as available, while getSurface returns null
            // in the same case.
            return true;
        }
        return parser.isSurfaceAvailable();
    }

    @Override
    public final void setOsdListener(IOSDInfoListener iOSDInfoListener) {
    }

    @Override
    public final void surfaceChanged(Surface surface) {
    }

    @Override
    public final void surfaceChangedNoop(Surface surface) {
    }

    /** A wired link reports no camera state or ranges (as WirelessClient's). */
    @Override
    public void dispatchRange(int camera, int type, int value) {
    }

    @Override
    public void dispatchState(CameraStateListener listener) {
    }

    @Override
    public final void surfaceCreated(Surface surface) {
        RCDecoderParser parser = this.mRc;
        if (parser != null) {
            parser.onSurfaceCreate(surface);
        }
    }

    @Override
    public final void surfaceDestroyed(Surface surface) {
        RCDecoderParser parser = this.mRc;
        if (parser != null) {
            parser.onSurfaceDestroy(surface);
        }
    }

    @Override
    public final ArrayList getConnAttributes() {
        ArrayList arrayList = new ArrayList();
        // A fresh list is built on each call and holds exactly one attribute from
        // createConnAttribute.
        arrayList.add(createConnAttribute());
        return arrayList;
    }

    @Override
    public final void setProtocolListener(IRCProtocolListener iRCProtocolListener) {
        WiredRCParser wiredRCParser = this.mRc;
        if (wiredRCParser != null) {
            wiredRCParser.setRCProtocolListener(iRCProtocolListener);
        } else {
            // Parked only while there is no parser; once one exists the listener goes straight to
            // it and this field keeps its earlier value.
            this.mProtocolListener = iRCProtocolListener;
        }
    }

    // Requests USB permission when missing; connects right away when already granted
    @Override
    public void requestUsbPermission(Parcelable parcelable) {
        // Accessories and devices use different permission action strings but share request code
        // 1000 and the same receiver.
        if (parcelable instanceof UsbAccessory) {
            UsbAccessory usbAccessory = (UsbAccessory) parcelable;
            if (!this.mUsbManager.hasPermission(usbAccessory)) {
                // The receiver is registered before the request so the permission broadcast can
                // reach it; each missing-permission call registers again. Android 14 wants the
                // receiver not exported (4) and the mutable (33554432) PendingIntent aimed at this
                // package, so UsbManager can add its extras.
                this.mContext.registerReceiver(this.mReceiver, new IntentFilter("com.selrevio.image.accessory.ACTION_USB_PERMISSION"), 4);
                this.mUsbManager.requestPermission(usbAccessory, PendingIntent.getBroadcast(this.mContext, 1000, new Intent("com.selrevio.image.accessory.ACTION_USB_PERMISSION").setPackage(this.mContext.getPackageName()), 134217728 | 33554432));
                return;
            }
        } else if (parcelable instanceof UsbDevice) {
            UsbDevice usbDevice = (UsbDevice) parcelable;
            if (!this.mUsbManager.hasPermission(usbDevice)) {
                this.mContext.registerReceiver(this.mReceiver, new IntentFilter("com.selrevio.image.device.ACTION_USB_PERMISSION"), 4);
                this.mUsbManager.requestPermission(usbDevice, PendingIntent.getBroadcast(this.mContext, 1000, new Intent("com.selrevio.image.device.ACTION_USB_PERMISSION").setPackage(this.mContext.getPackageName()), 134217728 | 33554432));
                return;
            }
        } else {
            // Any other Parcelable, null included, is ignored, with no permission request and no
            // connect.
            return;
        }
        // Reached only when the accessory or device already has permission.
        connect(parcelable);
    }

    @Override
    public void release() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, such as a release before any permission request; that is only logged so
            // the rest of the cleanup still runs.
            this.mContext.unregisterReceiver(this.mReceiver);
        } catch (IllegalArgumentException e) {
            Logcat.e("BaseConnectManager", e.getMessage());
        }
        BaseRCWrapper baseRCWrapper = this.mRCWrapper;
        if (baseRCWrapper != null) {
            baseRCWrapper.release();
            this.mRCWrapper = null;
        }
        RCDecoderParser parser = this.mRc;
        if (parser != null) {
            parser.release();
            this.mRc = null;
        }
        // The buffered decode-config listener is cleared, but mProtocolListener and
        // mReceiverManager keep their values.
        this.mDecodeConfigListener = null;
    }

    public abstract ConnAttribute createConnAttribute();

    /**
     * Receives the Parcelable only after permission is held, as a UsbAccessory or a UsbDevice.
     */
    public abstract void connect(Object device);

    public abstract void initChannel();
}
