package app.input;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.seldetec.drtview.data.media.MediaEntry;

/**
 * The media viewer's player effect (kind 5): loads the entry's video into the player and starts it; the player
 * is released when the effect leaves (another entry or the viewer closed).
 */
public final class a0_2 implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final ExoPlayer player;
    public final MediaEntry entry;

    public a0_2(int kind, ExoPlayer player, MediaEntry entry) {
        this.kind = kind;
        this.player = player;
        this.entry = entry;
    }

    @Override
    public Object invoke(Object scope) {
        player.setMediaItem(MediaItem.fromUri(entry.getUri()));
        player.prepare();
        player.setPlayWhenReady(true);
        return (w0.b0_2) player::release;
    }
}
