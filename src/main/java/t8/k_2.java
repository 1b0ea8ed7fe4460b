package t8;

/** The app's lambda group t8.k_2. Case 1: MediaScreen's tab choice goes into the selected-tab state. */
public final class k_2 implements app.coroutines.flow.UnaryFunction {
    public final w0.t0_2 selectedTab;
    public final int kind;

    public k_2(w0.t0_2 selectedTab, int kind) {
        this.selectedTab = selectedTab;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object tab) {
        selectedTab.catch_(((Number) tab).intValue());
        return pa.r_2.for_;
    }
}
