/*
 * Keeps one renderSection call's arguments so the section can be run again with the same item,
 * arming arguments, style, language and open callback, only the composer being new each time.
 */
package app.restart;

import app.display.StatusDetailStyle;
import app.display.StatusRowsKt;
import app.display.TelemetryItem;
import app.hud.ArmingArgs;

/** StatusRowsKt.renderSection's restart: runs it again with the same arguments (the composer comes first). */
public final class SectionRestart implements app.coroutines.flow.BinaryFunction {
    public final TelemetryItem section;
    public final ArmingArgs vm;
    public final StatusDetailStyle colors;
    public final String lang;
    public final db.l_2 onOpen;
    public final int changed;

    public SectionRestart(TelemetryItem section, ArmingArgs vm, StatusDetailStyle colors, String lang, db.l_2 onOpen,
            int changed) {
        this.section = section;
        this.vm = vm;
        this.colors = colors;
        this.lang = lang;
        this.onOpen = onOpen;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        // Unlike the row restart there is no defaults mask; only changed, with its lowest bit set,
        // goes through w0.j_2.volatile_, and changedFlags is ignored.
        StatusRowsKt.renderSection(this.section, this.vm, this.colors, this.lang, this.onOpen,
                (app.compose2.i_2) composer, w0.j_2.volatile_(this.changed | 1));
        return pa.r_2.for_;
    }
}
