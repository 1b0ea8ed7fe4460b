package app.map;

/** The app's lambda group app.map.q0. Case 6: MediaScreen loads its list again (the reload key goes up by one). */
public final class q0 implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final w0.t0_2 reloadKey;

    public q0(int kind, w0.t0_2 reloadKey) {
        this.kind = kind;
        this.reloadKey = reloadKey;
    }

    @Override
    public Object invoke() {
        reloadKey.catch_(reloadKey.break_() + 1);
        return pa.r_2.for_;
    }
}
