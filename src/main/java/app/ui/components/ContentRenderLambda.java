/*
 * Captures the eight arguments of AlertComposables.modeIcon and, when invoked with a composer,
 * replays them in a fixed order and returns pa.r_2.for_.
 */
package app.ui.components;

import app.telemetry2.Severity;

/**
 * Lambda de dados capturados — invoca AlertComposables.modeIcon na invocação Compose.
 */
public final class ContentRenderLambda implements app.coroutines.flow.BinaryFunction {
    public final String margin;
    public final int padding;
    public final int title;
    public final pa.ne size;
    public final Severity context;
    public final db.l_2 onClick;
    public final int gravity;
    public final db.l_2 onDismiss;

    /**
     * Fields do not follow the parameter names: margin receives ta_label and title receives
     * margin. padding feeds the flags, and title is passed last.
     */
    public ContentRenderLambda(String ta_label, Severity context, db.l_2 onClick, pa.ne p_modifier, db.l_2 onDismiss, int gravity, int padding, int margin) {
        this.margin = ta_label;
        this.context = context;
        this.onClick = onClick;
        this.size = p_modifier;
        this.onDismiss = onDismiss;
        this.gravity = gravity;
        this.padding = padding;
        this.title = margin;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p2.getClass();
        // padding with its low bit set (6 becomes 7) goes through w0.j_2.volatile_ as the flags,
        // and p2 is only null-checked.
        int changedFlags = w0.j_2.volatile_(padding | 1);
        AlertComposables.modeIcon(margin, context, onClick, size, onDismiss, gravity, (w0.i_2) p1, changedFlags, title);
        return pa.r_2.for_;
    }
}
