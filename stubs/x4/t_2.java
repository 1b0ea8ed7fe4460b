// media3's MediaItem under its R8 name: for_ = MediaItem.fromUri (see README: MediaItem is the one class).
package x4;

import androidx.media3.common.MediaItem;

public final class t_2 {
    private t_2() {
    }

    public static MediaItem for_(String uri) {
        return MediaItem.fromUri(uri);
    }
}
