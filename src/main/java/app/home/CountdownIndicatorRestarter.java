/*
 * Re-invokes FocusHost.CountdownIndicator with the stored progress and seconds, ignoring the
 * incoming flags.
 */
package app.home;

/** FocusHost.CountdownIndicator's restart lambda (seconds before progress, as the indicator hands them in). */
public final class CountdownIndicatorRestarter implements app.coroutines.flow.BinaryFunction {
    public final int seconds;
    public final float progress;
    public final int changed;

    public CountdownIndicatorRestarter(int seconds, float progress, int changed) {
        this.seconds = seconds;
        this.progress = progress;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Bit 0 is set on the stored changed value, e.g. 4 becomes 5, before the conversion.
        FocusHost.CountdownIndicator(progress, seconds, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
