package nb;

import android.content.Context;

import androidx.media3.ui.PlayerView;

import app.coroutines.flow.UnaryFunction;
import app.ui.theme.ThemeColors;

import draw.canvas.DrawScope;

import pa.r_2;

import r1.Animations;

/**
 * The screens' obfuscated name for the app's one-argument lambda group app.player.ServiceHealth: its selectors
 * that the screens construct under this name, moved here (ServiceHealth's cases 8, 9 and 12 hand on to this
 * class): 8 the live PlayerView factory, 9 its release, 10 and 12 a draw that draws nothing (10 is the app update bar's stop indicator, built as
 * app.player.SelectorFunction). Selectors 16 (the report
 * id key) and 28 (the 200 ms transition) stay ServiceHealth's until the feedback Report and the fling specs it
 * builds them from are in; this class runs no other selector.
 */
public class ly_2 implements UnaryFunction {
    public final int selector;

    public ly_2(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (selector) {
            case 8: {
                Context context = (Context) arg;
                // Resize mode 0 is media3's fit mode, so the whole video stays visible, letterboxed as
                // needed.
                PlayerView view = new PlayerView(context, null);
                view.setUseController(false);
                view.setResizeMode(0);
                view.setShutterBackgroundColor(Animations.toArgb(ThemeColors.background));
                // The last frame stays on screen across a player reset instead of falling back to the
                // shutter colour.
                view.setKeepContentOnPlayerReset(true);
                return view;
            }
            case 9: {
                PlayerView view = (PlayerView) arg;
                // Clears the player so the view stops holding a reference to it.
                view.setPlayer(null);
                return r_2.for_;
            }
            case 10:
            case 12: {
                DrawScope scope = (DrawScope) arg;
                return r_2.for_;
            }
            default:
                throw new IllegalArgumentException("ServiceHealth selector " + selector);
        }
    }
}
