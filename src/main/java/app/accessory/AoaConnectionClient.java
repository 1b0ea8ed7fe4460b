/*
 * Manages one Android Open Accessory link. initChannel builds the parser, and connect opens the
 * accessory into an AoaConnection and starts an RcWrapperImpl over that parser and connection.
 * detach or release tears both down. Only one accessory is held at a time, tracked through
 * mConnection and mAccessory. createConnAttribute reports the parser's loss count and the bytes
 * the wrapper counted since the previous report.
 */
package app.accessory;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.selrevio.imagetransmission.log.Logcat;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.message.ProtocolMessage;
import com.selrevio.imagetransmission.contract.parser.WiredRCParserVariant;

import app.protocol.RcWrapperImpl;

import app.connect.BaseConnectManager;
import app.connect.ConnAttribute;

/**
 * Aoa manager
 */
public final class AoaConnectionClient extends BaseConnectManager {
    private static final String TAG = "AoaConnectionClient";

    /**
     * Usb accessory for Aoa connection mode
     */
    public UsbAccessory mAccessory;
    /**
     * Data communication link
     */
    public AoaConnection mConnection;
    /**
     * A data object for reporting data connection
     */
    public ConnAttribute mAttribute;

    public AoaConnectionClient(Context context) {
        super(context);
        Logcat.d(TAG,"AoaManager init....");
    }

    @Override
    public void initChannel() {
        // A new parser is made on each call, and any listener that is still null at this point is
        // skipped rather than set.
        mRc = new WiredRCParserVariant(mContext, 1, 0);
        if (mProtocolListener != null) {
            mRc.setRCProtocolListener(mProtocolListener);
        }
        if (mDecodeConfigListener != null) {
            mRc.setDecodeConfigListener(mDecodeConfigListener);
        }
        if (mReceiverManager != null) {
            mRc.setFrameListener(mReceiverManager);
        }
    }

    @Override
    public Object getContext() {
        return mAccessory;
    }

    @Override
    public void connect(Object usbDevice) {
        // usbDevice must be a UsbAccessory; any other type fails this cast with
        // ClassCastException.
        UsbAccessory accessory = (UsbAccessory) usbDevice;
        // Only the first successful call opens the accessory; later calls log and return until
        // detach or release clears mConnection.
        if (null == mConnection) {
            mAccessory = accessory;
            mConnection = new AoaConnection();
            // openAccessory may return null; the connection is then cleared so that a later call
            // can try again.
            ParcelFileDescriptor descriptor = mUsbManager.openAccessory(accessory);
            mConnection.mParcelFileDescriptor = descriptor;
            if (descriptor != null) {
                FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                mConnection.mFileInputStream = new FileInputStream(fileDescriptor);
                mConnection.mFileOutputStream = new FileOutputStream(fileDescriptor);
            } else {
                Logcat.d("AoaConnection", "startConnect, fileDescriptor is null...");
                mConnection = null;
                return;
            }
            Logcat.d(TAG,"connectDevice, device: " + accessory + ", mConnection: " + mConnection);
            // The wrapper and its first message are created once a descriptor was obtained.
            mRCWrapper = new RcWrapperImpl(mRc, mConnection, 1);
            // The message from createPacket is enqueued as the first one; getClass below throws
            // NullPointerException if it is null.
            ProtocolMessage sp = mRCWrapper.createPacket();
            sp.getClass();
            if (mRCWrapper != null) {
                mRCWrapper.enqueue(sp);
            } else {
                Logcat.e("BaseConnectManager", "mWrapper is null, device not connected!!!");
            }
        } else {
            Logcat.d(TAG,"Aoa has been connected");
        }
    }

    @Override
    public void requestUsbPermission(Parcelable parcelable) {
        super.requestUsbPermission((UsbAccessory) parcelable);
    }

    @Override
    public void detach(Parcelable parcelable) {
        UsbAccessory accessory = (UsbAccessory) parcelable;
        if (mRCWrapper != null) {
            mRCWrapper.release();
            mRCWrapper = null;
        }
        if (null != mConnection) {
            mConnection.stopConnect();
            mConnection = null;
        }

        if (null != accessory && accessory.equals(mAccessory)
                || accessory == null) {
            mAccessory = null;
        } else {
            Logcat.e(TAG,"detached device: " + accessory);
        }
    }

    @Override
    public void release() {
        // The base class releases its part first. mAttribute is then dropped so the next
        // createConnAttribute builds a fresh one, while mAccessory is left as it is.
        super.release();
        if (mConnection != null) {
            mConnection.stopConnect();
            mConnection = null;
        }

        mAttribute = null;
    }


    @Override
    public ConnAttribute createConnAttribute() {
        // One ConnAttribute is reused across reports. For example, if the wrapper counted 4096
        // bytes since the last call, byteCount becomes 4096 and the wrapper goes back to 0, so an
        // idle next call reports 0.
        if (null == mAttribute) {
            mAttribute = new ConnAttribute(1);
            mAttribute.name = "AOA";
        }

        // The loss count is 0 while no parser exists.
        mAttribute.lossCount = null != mRc ? mRc.getLossCount() : 0L;
        long kiloByteCount = 0L;
        if (null != mRCWrapper) {
            // the wrapper's counter restarts with each report
            kiloByteCount = mRCWrapper.byteCount;
            mRCWrapper.byteCount = 0L;
        }
        mAttribute.byteCount = kiloByteCount;

        return mAttribute;
    }
}
