package usb.serial;

import app.dragdrop.Wrapper;

import com.selrevio.imagetransmission.contract.wrapper.BaseRCWrapper;

/**
 * UsbSerialConnectionClient's listener on its port pump (kind 2 of the R8-merged app.dragdrop.Wrapper group,
 * whose other kinds are Compose draw transforms): the bytes the pump reads go to the client's RC wrapper.
 */
public final class SerialIoListener extends Wrapper {
    public final UsbSerialConnectionClient client;

    public SerialIoListener(UsbSerialConnectionClient client) {
        super(null, client);
        this.client = client;
    }

    public void onNewData(byte[] data) {
        BaseRCWrapper wrapper = client.mRCWrapper;
        if (wrapper != null) {
            wrapper.onData(data);
        }
    }
}
