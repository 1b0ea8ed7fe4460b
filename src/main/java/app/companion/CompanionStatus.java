package app.companion;

import app.rtsp.DoubleConnectionClient;

import com.selrevio.imagetransmission.decoder.DecodeFormat;
import com.selrevio.imagetransmission.decoder.IDecodeConfigListener;

/**
 * A double client's decode-config listener for one video channel: passes each decode format on to the
 * listener the app set on the client, if any.
 */
public final class CompanionStatus implements IDecodeConfigListener {
    public final DoubleConnectionClient client;
    public final int channel;

    public CompanionStatus(DoubleConnectionClient client, int channel) {
        this.client = client;
        this.channel = channel;
    }

    @Override
    public void onDecodeFormat(DecodeFormat format) {
        IDecodeConfigListener listener = client.decodeConfigListener;
        if (listener != null) {
            listener.onDecodeFormat(format);
        }
    }
}
