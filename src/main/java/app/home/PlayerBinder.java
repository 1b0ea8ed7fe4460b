/*
 * Attaches a stored ExoPlayer to the PlayerView it is invoked with; both variants do the same.
 */
package app.home;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import app.coroutines.flow.UnaryFunction;
import kotlin.Unit;

public final class PlayerBinder implements UnaryFunction {
        public final int variant;
        public final ExoPlayer player;

        public PlayerBinder(ExoPlayer player, int variant) {
            this.variant = variant;
            this.player = player;
        }

        @Override
        public final Object invoke(Object obj) {
            int i = this.variant;
            PlayerView view = (PlayerView) obj;
            switch (i) {
                case 0:
                    // A null view throws here before setPlayer runs, and the cast above fails for
                    // anything that is not a PlayerView.
                    view.getClass();
                    view.setPlayer(this.player);
                    break;
                default:
                    view.getClass();
                    view.setPlayer(this.player);
                    break;
            }
            return Unit.INSTANCE;
        }
    }
