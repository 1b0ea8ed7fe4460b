/*
 * Carries a USB accessory link's bytes over file streams opened on one ParcelFileDescriptor,
 * behind the UsbPort interface. AoaConnectionClient.connect fills the three public fields. After
 * that, write and read pass buffers straight to the streams and report failures through a -1
 * result or CoroutineErrors. stopConnect closes whichever of the descriptor and streams are set
 * and nulls each field.
 */
package app.accessory;

import android.hardware.usb.UsbDeviceConnection;
import android.os.ParcelFileDescriptor;

import com.selrevio.imagetransmission.log.Logcat;

import app.errors.CoroutineErrors;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import media.ui.UsbPort;

/**
 * Data Communication link
 */
public final class AoaConnection implements UsbPort
{
    private static final String TAG = "AoaConnection";

    @Override
    public void close() {

    }

    @Override
    public void reconnect() {

    }

    @Override
    public void setConnection(UsbDeviceConnection connection) {

    }

    /**
     * Closes the file descriptor and its streams
     */
    public void stopConnect() {
        Logcat.d(TAG, "stopConnect....");
        try {
            // Each field is set to null right after it is closed, so a repeated call skips
            // anything already closed.
            if (mParcelFileDescriptor != null) {
                mParcelFileDescriptor.close();
                mParcelFileDescriptor = null;
            }

            if (mFileInputStream != null) {
                mFileInputStream.close();
                mFileInputStream = null;
            }

            if (mFileOutputStream != null) {
                mFileOutputStream.flush();
                mFileOutputStream.close();
                mFileOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int write(int timeout, byte[] buffer) {
        if (mFileOutputStream != null) {
            try {
                mFileOutputStream.write(buffer);
                mFileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            CoroutineErrors.reportError("mFileOutputStream should not been null");
        }

        // Returns 0 when the write succeeded or there was no stream; -1 when the write failed.
        return 0;
    }

    @Override
    public int read(int timeout, byte[] buffer) {
        Logcat.d(TAG, "readData.....");
        if (mFileInputStream != null) {
            try {
                return mFileInputStream.read(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            CoroutineErrors.reportError("mFileInputStream should not been null");
            return 0;
        }

        return -1;
    }


    /**
     * Set by AoaConnectionClient.connect; both streams below wrap this descriptor's single
     * FileDescriptor.
     */
    public ParcelFileDescriptor mParcelFileDescriptor;

    public FileInputStream mFileInputStream;
    public FileOutputStream mFileOutputStream;
}
