package app.home;

/** Restarts of the guide HUD's panels over a first argument and a modifier with defaults: 1 hudStatusBar, 2 labeledValue. */
public final class PanelRecompose implements app.coroutines.flow.BinaryFunction {
    public final Object first;
    public final k1.k_2 modifier;
    public final int changed;
    public final int defaults;
    public final int kind;

    public PanelRecompose(Object first, k1.k_2 modifier, int changed, int defaults, int kind) {
        this.first = first;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        int flags = w0.j_2.volatile_(changed | 1);
        switch (kind) {
            case 1:
                HomeScreenKt3.hudStatusBar((k1.k_2) first, modifier, (w0.i_2) composer, flags, defaults);
                break;
            case 2:
                HomeScreenKt3.labeledValue((String) first, modifier, (w0.i_2) composer, flags, defaults);
                break;
            default:
                throw new IllegalStateException("PanelRecompose kind " + kind);
        }
        return kotlin.Unit.INSTANCE;
    }
}
