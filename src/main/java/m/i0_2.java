package m;

/**
 * The app's R8 lambda group m.i0_2: one-argument lambdas over two captures, by case (the callers pass it).
 * 9: the flight HUD's bottom column reports its laid-out height (px) into the remembered int state.
 * 12: the flight screen's effect on the player: a listener keeps the video's aspect ratio in the state while the
 * player is there, and is removed when the effect leaves.
 * 26: the home screen's background video: a listener calls the finished callback when the video ends or fails;
 * when the effect leaves, the listener goes and the player is released.
 * 27: the background video plays and pauses with the host's lifecycle (resume / pause) while the effect stands.
 * 20: the media date picker's state saver, restore side: the saved list (selected day, displayed month, first and
 * last year) becomes a picker state again, in the display mode and locale the saver was made with.
 * 23 (home): the guide pager's page selection (dots, Previous, Next): in the remembered scope, scrolls the pager
 * state to the chosen page.
 */
public class i0_2 implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public i0_2() {
        this(-1, (Object) null, (Object) null);
    }

    public i0_2(int kind, androidx.lifecycle.r_2 first, androidx.media3.exoplayer.ExoPlayer second) {
        this(kind, (Object) first, (Object) second);
    }

    public i0_2(int kind, androidx.media3.exoplayer.ExoPlayer first, db.l_2 second) {
        this(kind, (Object) first, (Object) second);
    }

    public i0_2(int kind, app.motor.a0_2 displayMode, java.util.Locale locale) {
        this(kind, (Object) displayMode, (Object) locale);
    }

    public i0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 9: {
                long size = ((androidx.compose.ui.layout.LayoutCoordinates) arg).getSize();
                ((w0.t0_2) second).catch_((int) (size & 0xffffffffL));
                return pa.r_2.for_;
            }
            case 12: {
                final x4.i0_2 player = (x4.i0_2) first;
                if (player == null) {
                    return (w0.b0_2) () -> { };
                }
                final app.map.AspectRatioListener listener = new app.map.AspectRatioListener((w0.v0_2) second);
                player.addListener(listener);
                return (w0.b0_2) () -> player.removeListener(listener);
            }
            case 26: {
                final x4.i0_2 player = (x4.i0_2) first;
                final db.l_2 onFinished = (db.l_2) second;
                final x4.g0_2 listener = new x4.g0_2() {
                    @Override
                    public void super_(int playbackState) {
                        if (playbackState == x4.i0_2.STATE_ENDED) {
                            onFinished.invoke();
                        }
                    }

                    @Override
                    public void try_(x4.c0_2 error) {
                        onFinished.invoke();
                    }
                };
                player.addListener(listener);
                return (w0.b0_2) () -> {
                    player.removeListener(listener);
                    player.release();
                };
            }
            case 27: {
                final androidx.lifecycle.r_2 owner = (androidx.lifecycle.r_2) first;
                if (owner == null) {
                    return (w0.b0_2) () -> { };
                }
                final app.lifecycle.LifecycleEventHandler observer = new app.lifecycle.LifecycleEventHandler(1, second);
                owner.getLifecycle().addObserver(observer);
                return (w0.b0_2) () -> owner.getLifecycle().removeObserver(observer);
            }
            case 20: {
                java.util.List saved = (java.util.List) arg;
                return new t0.j1_2(saved.get(0), saved.get(1),
                        new jb.ja_2(((Number) saved.get(2)).intValue(), ((Number) saved.get(3)).intValue()), 0,
                        (app.motor.a0_2) first, (java.util.Locale) second);
            }
            case 23: {
                final x.o_2 pagerState = (x.o_2) second;
                final int page = ((Number) arg).intValue();
                kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> scroll =
                        (scope, continuation) -> x.u_2.this_(pagerState, page);
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) first,
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, scroll);
                return pa.r_2.for_;
            }
            default:
                throw new IllegalStateException("m.i0_2 case " + kind);
        }
    }
}
