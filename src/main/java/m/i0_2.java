package m;

import java.util.List;
import java.util.Locale;

/**
 * The app's lambda group m.i0_2, by case number. Case 20: the media date picker's state saver, restore side: the
 * saved list (selected day, displayed month, first and last year) becomes a picker state again, in the display mode
 * and locale the saver was made with. (Cases 26 and 27, HomeScreenKt2's player callbacks, are written with it.)
 */
public class i0_2 implements db.d_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public i0_2(int kind, app.motor.a0_2 displayMode, Locale locale) {
        this(kind, (Object) displayMode, (Object) locale);
    }

    public i0_2(int kind, androidx.lifecycle.r_2 lifecycleOwner, androidx.media3.exoplayer.ExoPlayer player) {
        this(kind, (Object) lifecycleOwner, (Object) player);
    }

    public i0_2(int kind, androidx.media3.exoplayer.ExoPlayer player, db.l_2 onFinished) {
        this(kind, (Object) player, (Object) onFinished);
    }

    private i0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 20: {
                List saved = (List) value;
                return new t0.j1_2(saved.get(0), saved.get(1),
                        new jb.ja_2(((Number) saved.get(2)).intValue(), ((Number) saved.get(3)).intValue()), 0,
                        (app.motor.a0_2) first, (Locale) second);
            }
            default:
                throw new IllegalStateException("m.i0_2 case " + kind);
        }
    }
}
