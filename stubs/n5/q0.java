// Stand-in for media3's ProgressiveMediaSource.Factory under its R8 name: (data source factory, extractors
// factory); new_ = createMediaSource.
package n5;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

public final class q0 {
    public final Object dataSourceFactory;
    public final Object extractorsFactory;

    public q0(Object dataSourceFactory, Object extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    public MediaSource new_(MediaItem mediaItem) {
        return new MediaSource(mediaItem);
    }
}
