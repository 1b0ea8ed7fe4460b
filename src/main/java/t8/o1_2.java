package t8;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

/** The media viewer's AndroidView update (kind 1): the PlayerView shows the current player. */
public final class o1_2 implements app.coroutines.flow.UnaryFunction {
    public final ExoPlayer player;
    public final int kind;

    public o1_2(ExoPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object view) {
        ((PlayerView) view).setPlayer(player);
        return pa.r_2.for_;
    }
}
