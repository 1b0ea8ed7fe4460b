/*
 * Declares the operations a connection exposes: USB permission and detach, surface lifecycle
 * callbacks, listeners for frames, OSD, protocol and decoder configuration, connection statistics,
 * and release.
 */
package app.connect;

import android.os.Parcelable;
import android.view.Surface;

import com.selrevio.imagetransmission.connection.FrameListener;
import com.selrevio.imagetransmission.contract.protocol.IRCProtocolListener;
import com.selrevio.imagetransmission.contract.protocol.osd.IOSDInfoListener;
import com.selrevio.imagetransmission.decoder.IDecodeConfigListener;

import java.util.ArrayList;

public interface ConnectManager {
    void detach(Parcelable parcelable);

    Object getContext();

    Surface getSurface();

    boolean isSurfaceAvailable();

    void requestUsbPermission(Parcelable parcelable);

    void setDecodeConfigListener(IDecodeConfigListener iDecodeConfigListener);

    void setFrameListener(FrameListener frameListener);

    void setOsdListener(IOSDInfoListener iOSDInfoListener);

    void setProtocolListener(IRCProtocolListener iRCProtocolListener);

    void surfaceChanged(Surface surface);

    void surfaceChangedNoop(Surface surface);

    void surfaceCreated(Surface surface);

    void surfaceDestroyed(Surface surface);

    /**
     * As a default no-op, it only needs overriding in implementations that use a second surface.
     */
    default void secondSurfaceDestroyed(Surface surface) {
    }

    /**
     * Raw list type; BaseConnectManager fills it with ConnAttribute objects.
     */
    ArrayList getConnAttributes();

    void release();
}
