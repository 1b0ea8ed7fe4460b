/*
 * PortStream over a Java input and output stream pair that ignores the timeout argument. A
 * SocketException in either direction is logged and reported to the ConnectionBrokenListener at
 * most once, since notified is checked and set under this object's lock. write returns 0; read
 * returns the stream's count, which is -1 at end of stream, or 0 when input is null or the read
 * failed.
 */
package media.ui;

import android.os.Environment;

import app.rtsp.ConnectionBrokenListener;

import com.selrevio.imagetransmission.log.Logcat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

public final class WirelessStream implements PortStream {
    public volatile InputStream input;
    public volatile OutputStream output;
    public volatile boolean notified;
    public ConnectionBrokenListener listener;

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public WirelessStream(InputStream input, OutputStream output){
        this.input = input;
        this.output = output;
        notified = false;
    }

    @Override
    public int write(int timeout, byte[] bytes) throws IOException {
        // A null output turns write into a no-op; IOExceptions other than SocketException reach
        // the caller.
        if(output != null){
            try {
                output.write(bytes);
            } catch(SocketException e){
                e.printStackTrace();
                Logcat.d("WirelessPort","failed to write",e);
                synchronized(this){
                    // Without a listener, or after the first report, a failure is only logged at
                    // error level.
                    if(listener != null && !notified){
                        listener.onConnectionBroken();
                        notified = true;
                    }else{
                        Logcat.e("WirelessPort","mWirelessConnectionListener = " + listener + ", mNotifiedListener = " + notified);
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public int read(int timeout, byte[] bytes) throws IOException {
        if(input != null){
            try{
                return input.read(bytes);
            } catch (SocketException e){
                e.printStackTrace();
                Logcat.d("WirelessPort","failed to read",e);
                synchronized(this){
                    if(listener != null && !notified){
                        listener.onConnectionBroken();
                        notified = true;
                    }else{
                        Logcat.e("WirelessPort","mWirelessConnectionListener = " + listener + ", mNotifiedListener = " + notified);
                    }
                }
            }
        }
        return 0;
    }
}
