/*
 * Renders the countdown dialog's content when called as a two-argument body, with the composer
 * first and the Integer changed flags second. The ring gets progress and seconds, Cancel calls
 * onDismiss directly, and Start flight calls whatever function currentOnTimeout holds at the
 * moment of the click.
 */
package app.home;

import app.ui.components.AlertComposables;
import com.seldetec.drtview.R;

/**
 * The start-flight countdown dialog's content: its title, the ring with the seconds left, Cancel (onDismiss) and
 * Start flight, which runs the timeout callback at once instead of waiting for the count to end.
 */
public final class CountdownDialogContent implements app.coroutines.flow.BinaryFunction {
    public final float progress;
    public final int seconds;
    public final db.l_2 onDismiss;
    /**
     * Held as a state value rather than a plain callback, so a callback replaced after composition
     * is still the one Start flight runs.
     */
    public final w0.v0_2 currentOnTimeout;

    public CountdownDialogContent(float progress, int seconds, db.l_2 onDismiss, w0.v0_2 currentOnTimeout) {
        this.progress = progress;
        this.seconds = seconds;
        this.onDismiss = onDismiss;
        this.currentOnTimeout = currentOnTimeout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        int changed = (Integer) obj2;
        // The first argument is bit 0 of changed and the second is false only when the two low
        // bits equal 2, e.g. changed 2 gives (0, false) and changed 3 gives (1, true).
        if (composer.j(changed & 1, (changed & 3) != 2)) {
            fb.l_2.new_(ju.o_2.d(R.string.home_start_flight, composer), null, app.ui.theme.ThemeColors.primaryText, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, app.ui.theme.TextStyles.titleStyle, composer, 0, 0, 131070);
            FocusHost.CountdownIndicator(progress, seconds, composer, 0);
            AlertComposables.Button(onDismiss, ju.o_2.d(R.string.common_cancel, composer), null, true, false, false, null, 0,
                    null, composer, 0, 0);
            // The state's value is cast to Function0 at click time, so it must hold a no-argument
            // function.
            db.l_2 startNow = () -> ((kotlin.jvm.functions.Function0) currentOnTimeout.getValue()).invoke();
            AlertComposables.Button(startNow, ju.o_2.d(R.string.home_start_flight, composer), null, true, true, false, null, 0,
                    null, composer, 0, 0);
        } else {
            composer.m();
        }
        return kotlin.Unit.INSTANCE;
    }
}
