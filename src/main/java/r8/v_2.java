package r8;

/** The app's lambda group r8.v_2: MediaFilterBar's tab chips; 19 picks the recordings tab (0), 20 all media (1). */
public final class v_2 implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final db.d_2 onSelectTab;

    public v_2(int kind, db.d_2 onSelectTab) {
        this.kind = kind;
        this.onSelectTab = onSelectTab;
    }

    @Override
    public Object invoke() {
        onSelectTab.invoke(kind == 19 ? 0 : 1);
        return pa.r_2.for_;
    }
}
