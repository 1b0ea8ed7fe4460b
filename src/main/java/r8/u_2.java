package r8;

/**
 * The app's lambda group r8.u_2. Case 1: MediaScreen's effect keyed on the tab and the date filter: a new list
 * drops the selection, leaves selection mode and closes the viewer (its index pointed into the old list).
 */
public final class u_2 implements app.coroutines.flow.BinaryFunction {
    public final w0.v0_2 selectedUris;
    public final w0.v0_2 selectionMode;
    public final w0.v0_2 viewerIndex;
    public final int kind;

    public u_2(w0.v0_2 selectedUris, w0.v0_2 selectionMode, w0.v0_2 viewerIndex, kotlin.coroutines.Continuation completion,
            int kind) {
        this.selectedUris = selectedUris;
        this.selectionMode = selectionMode;
        this.viewerIndex = viewerIndex;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        selectedUris.setValue(java.util.Collections.emptySet());
        selectionMode.setValue(Boolean.FALSE);
        viewerIndex.setValue(null);
        return pa.r_2.for_;
    }
}
