/*
 * PortStream that can also attach a UsbDeviceConnection, reconnect and close; PortPump drives its
 * read and write.
 */
package media.ui;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbPort extends PortStream {
    public void setConnection(UsbDeviceConnection socket) throws IOException;

    public void reconnect();

    public void close() throws IOException;
}
