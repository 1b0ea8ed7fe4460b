package e8;

/** The app's lambda group e8.w_2. Case 7: MediaScreen leaves selection mode with nothing selected. */
public final class w_2 implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final w0.v0_2 selectionMode;
    public final w0.v0_2 selectedUris;

    public w_2(int kind, w0.v0_2 selectionMode, w0.v0_2 selectedUris) {
        this.kind = kind;
        this.selectionMode = selectionMode;
        this.selectedUris = selectedUris;
    }

    @Override
    public Object invoke() {
        selectionMode.setValue(Boolean.FALSE);
        selectedUris.setValue(java.util.Collections.emptySet());
        return pa.r_2.for_;
    }
}
