// Stand-in for media3's VideoFrameMetadataListener under its R8 name: new_ = onVideoFrameAboutToBeRendered.
package s5;

import android.media.MediaFormat;

public interface s_2 {
    void new_(long presentationTimeUs, long releaseTimeNs, x4.i_2 format, MediaFormat mediaFormat);
}
