/*
 * Holds the seven arguments of one ChartRenderer.drawSection call in final fields and replays them
 * whenever invoked with a composer. The second argument of invoke is ignored, so every replay uses
 * exactly the values stored at construction, and the result is always the same constant.
 */
package app.ui.components;

import app.telemetry2.NavSourceIndicator;

/** ChartRenderer.drawSection's restart: runs it again with the same arguments (the composer comes first). */
public final class SectionRestartAction implements app.coroutines.flow.BinaryFunction {
    public final NavSourceIndicator source;
    public final NavHoldIndicatorColors colors;
    public final String currentLanguage;
    public final k1.k_2 modifier;
    public final float scale;
    public final float pulse;
    public final int changed;

    public SectionRestartAction(NavSourceIndicator source, NavHoldIndicatorColors colors, String currentLanguage,
            k1.k_2 modifier, float scale, float pulse, int changed) {
        this.source = source;
        this.colors = colors;
        this.currentLanguage = currentLanguage;
        this.modifier = modifier;
        this.scale = scale;
        this.pulse = pulse;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        // The stored changed value gets its lowest bit set before w0.j_2.volatile_ sees it:
        // changed 6 becomes 7, and 7 stays 7.
        ChartRenderer.drawSection(this.source, this.colors, this.currentLanguage, this.modifier, this.scale, this.pulse,
                (w0.i_2) composer, w0.j_2.volatile_(this.changed | 1));
        return pa.r_2.for_;
    }
}
