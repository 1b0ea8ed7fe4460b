package app.home;

/** Restart of HomeScreenKt3.statusItem: replays the call with the same arguments and defaults. */
public final class StatusItemRecompose implements app.coroutines.flow.BinaryFunction {
    public final int iconRes;
    public final String text;
    public final boolean highlighted;
    public final int changed;
    public final int defaults;

    public StatusItemRecompose(int iconRes, String text, boolean highlighted, int changed, int defaults) {
        this.iconRes = iconRes;
        this.text = text;
        this.highlighted = highlighted;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HomeScreenKt3.statusItem(iconRes, text, highlighted, (w0.i_2) composer, w0.j_2.volatile_(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
