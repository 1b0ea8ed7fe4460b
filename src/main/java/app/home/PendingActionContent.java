package app.home;

/**
 * The restart lambda of the home guide's previous / next buttons (HomeGuideScreen.renderNavButton, kind 1): composes
 * the button again with the same label, state, action and defaults.
 */
public final class PendingActionContent implements app.coroutines.flow.BinaryFunction {
    public final String label;
    public final boolean active;
    public final boolean enabled;
    public final db.l_2 onClick;
    public final int changed;
    public final int defaults;
    public final int kind;

    public PendingActionContent(String label, boolean active, boolean enabled, db.l_2 onClick, int changed, int defaults,
            int kind) {
        this.label = label;
        this.active = active;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        if (kind != 1) {
            throw new IllegalStateException("PendingActionContent kind " + kind);
        }
        HomeGuideScreen.renderNavButton(w0.j_2.volatile_(changed | 1), defaults, onClick, label, (w0.i_2) composer,
                active, enabled);
        return pa.r_2.for_;
    }
}
