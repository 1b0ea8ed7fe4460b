/*
 * Connects to supported USB serial devices. connect looks up the device's vendor and product ids
 * in a fixed table, opens the port, starts a PortPump that delivers I/O to ioListener, and builds
 * an RcWrapperImpl that queues a first packet. initChannel builds the parser mRc that the wrapper
 * wraps. createConnAttribute reports per-interval traffic statistics. detach and release tear down
 * the wrapper, pump and port, in that order.
 */
package usb.serial;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.os.Parcelable;

import com.selrevio.imagetransmission.contract.parser.WiredRCParserVariant;
import com.selrevio.imagetransmission.log.Logcat;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.connect.BaseConnectManager;
import app.connect.ConnAttribute;
import app.dragdrop.Wrapper;
import app.protocol.RcWrapperImpl;

import app.message.ProtocolMessage;

import media.ui.PortPump;
import usbport.SerialDevicePort;
import media.ui.UsbPort;
import usbport.UsbPortDriver;

public final class UsbSerialConnectionClient extends BaseConnectManager {

    private static final String TAG = "SerialConnectionClient";

    /**
     * This listener is handed to every PortPump that connect creates.
     */
    public final Wrapper ioListener = new SerialIoListener(this);

    /**
     * Created on first use and reused by later calls. release clears it, so the next report starts
     * from a fresh object.
     */
    public ConnAttribute portInfo;
    public PortPump ioManager;
    public UsbPort serialPort;

    /**
     * Set by connect and returned by getContext. detach clears it only when the detached device
     * matches or is null.
     */
    public UsbDevice usbDevice;

    public UsbSerialConnectionClient(Context context) {
        super(context);
        Logcat.d(TAG,"UsbConnectionManager init....");
    }

    @Override
    public final Object getContext() {
        return usbDevice;
    }

    @Override
    public final void requestUsbPermission(Parcelable usbDevice) {
        super.requestUsbPermission((UsbDevice)usbDevice);
    }

    @Override
    public final ConnAttribute createConnAttribute() {
        if (portInfo==null){
            portInfo=new ConnAttribute(0);
            portInfo.name="USB-Serial";
        }
        // Both counts stay 0 when no wrapper or parser exists yet.
        long byteCount=0,lossCount=0;
        if(mRCWrapper!=null){
            // read and reset the byte counter
            byteCount=mRCWrapper.byteCount;
            // Because the counter is reset, each report gives the bytes moved since the previous
            // call. lossCount is read without a reset.
            mRCWrapper.byteCount=0L;
        }
        if(mRc!=null){
            lossCount = mRc.getLossCount();
        }
        portInfo.byteCount=byteCount;
        portInfo.lossCount=lossCount;
        return portInfo;
    }

    @Override
    public final void connect(Object o) {
        UsbDevice device = (UsbDevice) o;
        Logcat.d(TAG,"device: "+device+", usbSerialPort: "+serialPort);
        // A call while a port is already open is ignored, even for a different device.
        if(serialPort==null){
            // usbDevice is set before the table lookup, so it stays set even when the device is
            // unsupported.
            usbDevice = device;
            int productId = device.getProductId();
            int vendorId = device.getVendorId();
            // supported product ids by vendor id
            LinkedHashMap<Integer, int[]> supportedDevices = new LinkedHashMap<>();
            supportedDevices.put(9025, new int[]{1, 67, 16, 66, 59, 68, 63, 68, 32822, 32823});
            supportedDevices.put(5824, new int[]{1155});
            supportedDevices.put(1003, new int[]{8260});
            supportedDevices.put(7855, new int[]{4});
            supportedDevices.put(1157, new int[]{22338});
            UsbPortDriver serialPortProber = null;
            Iterator<Integer> iterator = supportedDevices.keySet().iterator();
            // The labelled break leaves both loops at the first matching id.
            search:
            while (iterator.hasNext()) {
                Integer supportedVendorId = iterator.next();
                if (vendorId == supportedVendorId.intValue()) {
                    int[] supportedProductIds = supportedDevices.get(supportedVendorId);
                    for (int supportedProductId : supportedProductIds) {
                        if (supportedProductId == productId) {
                            serialPortProber = new UsbPortDriver();
                            serialPortProber.port = new SerialDevicePort(serialPortProber, device);
                            break search;
                        }
                    }
                }
            }
            if (serialPortProber != null) {
                serialPort = (UsbPort) Collections.singletonList(serialPortProber.port).get(0);
                UsbDeviceConnection connection = mUsbManager.openDevice(device);
                // If setup fails, the port is closed and cleared before returning, so a later
                // connect can try again and no pump or wrapper is left behind.
                try {
                    serialPort.setConnection(connection);
                    serialPort.reconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        serialPort.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    serialPort = null;
                    return;
                }
                if (serialPort!=null){
                    Logcat.i(TAG, "Starting io manager ..");
                    ioManager = new PortPump(serialPort,ioListener);
                    // The wrapper is built around mRc, the parser that initChannel creates.
                    mRCWrapper= new RcWrapperImpl(mRc, serialPort, 0);
                    ProtocolMessage action = mRCWrapper.createPacket();
                    action.getClass();
                    if(mRCWrapper!=null){
                        // The first packet is queued as soon as the wrapper exists.
                        mRCWrapper.enqueue(action);
                    }else{
                        Logcat.e("BaseConnectManager","mWrapper is null, device not connected!!!");
                    }
                }
            } else {
                Logcat.e(TAG, "serial driver is null");
                return ;
            }
        }

    }

    @Override
    public final void release() {
        // Clearing portInfo makes the next createConnAttribute build a new attribute object.
        super.release();
        stopIoManager();
        portInfo=null;
    }

    @Override
    public final void initChannel() {
        mRc = new WiredRCParserVariant(mContext,0,1);
        // Listeners are attached only if they were set before this call. Listeners set afterwards
        // are not passed to this parser.
        if (mProtocolListener!=null){
            mRc.setRCProtocolListener(mProtocolListener);
        }
        if (mDecodeConfigListener!=null){
            mRc.setDecodeConfigListener(mDecodeConfigListener);
        }
        if (mReceiverManager!=null){
            mRc.setFrameListener(mReceiverManager);
        }
    }

    public final void stopIoManager() {
        if (ioManager != null) {
            Logcat.i(TAG, "Stopping io manager ..");
            PortPump pump = ioManager;
            // The state check and change happen under the pump's own monitor. Only state 2 is
            // changed, and any other state is left alone.
            synchronized (pump) {
                // a running pump (2) is moved to stopping (3)
                if (pump.state == 2) {
                    pump.state = 3;
                }
            }
            try {
                ioManager.port.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the field makes repeated calls do nothing.
            ioManager = null;
        }
    }
    @Override
    public final void detach(Parcelable o) {
        UsbDevice detachUsbDevice = (UsbDevice) o;
        // The wrapper is released before the pump and the port are closed.
        if(mRCWrapper !=null) {
            mRCWrapper.release();
            mRCWrapper =null;
        }
        stopIoManager();
        if (serialPort!=null){
            try {
                serialPort.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            serialPort=null;
        }
        // A null argument clears the stored device without checking. A different device leaves
        // usbDevice unchanged and is only logged.
        if(detachUsbDevice==null||detachUsbDevice.equals(usbDevice)) {
            usbDevice=null;
        }else{
            Logcat.e(TAG, "detached device is " + detachUsbDevice);
        }

    }
}
