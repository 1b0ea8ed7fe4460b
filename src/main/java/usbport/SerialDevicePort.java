package usbport;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;

import media.ui.UsbPort;

/**
 * The camera SDK's serial port on a USB adapter, handing on to usb-serial's UsbSerialPort: setConnection opens
 * it on the connection, reconnect sets the line (115200 8N1), read and write move bytes within the timeout.
 */
public final class SerialDevicePort implements UsbPort {
    public final UsbPortDriver driver;
    public final UsbSerialPort port;

    public SerialDevicePort(UsbPortDriver driver, UsbDevice device) {
        this.driver = driver;
        this.port = new UsbSerialDriver(device, 1).getPorts().get(0);
    }

    @Override
    public void setConnection(UsbDeviceConnection connection) throws IOException {
        if (connection == null) {
            throw new IOException("USB device could not be opened");
        }
        port.open(connection);
    }

    @Override
    public void reconnect() {
        port.setParameters(115200, UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);
    }

    @Override
    public void close() {
        if (port.isOpen()) {
            port.close();
        }
    }

    @Override
    public int write(int timeout, byte[] bytes) throws IOException {
        port.write(bytes, timeout);
        return bytes.length;
    }

    @Override
    public int read(int timeout, byte[] bytes) throws IOException {
        return port.read(bytes, timeout);
    }
}
