// media3's ExoPlayer.Builder under its R8 name: for_ = build (see README).
package e5;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

public final class h_2 extends ExoPlayer.Builder {
    public h_2(Context context) {
        super(context);
    }

    public c0_2 for_() {
        return (c0_2) build();
    }
}
