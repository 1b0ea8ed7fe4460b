/*
 * Chooses what one back press undoes, in a fixed order: an open viewer, then selection mode, then
 * the screen itself. For example, with the viewer open and selection on, the first press closes
 * the viewer, the second ends selection, and the third calls onBack. invoke reads onBack as db.l_2
 * and the other three fields as w0.v0_2 state holders, so it expects an instance built with the
 * state-holder constructor.
 */
package k;

/**
 * The app's lambda group k.f0_2. Case 3: MediaScreen's back press closes the viewer first, then leaves
 * selection mode, and only then leaves the screen (onBack).
 */
public class f0_2 implements app.coroutines.flow.NullaryFunction {
    public final Object onBack;
    public final Object viewerIndex;
    public final Object selectionMode;
    public final Object selectedUris;
    public final int kind;

    public f0_2(db.i_2 a0, java.lang.String a1, kotlinx.coroutines.CoroutineScope a2, java.lang.String a3, int kind) {
        this.onBack = a0;
        this.viewerIndex = a1;
        this.selectionMode = a2;
        this.selectedUris = a3;
        this.kind = kind;
    }

    public f0_2(db.l_2 onBack, app.compose2.v0_2 viewerIndex, app.compose2.v0_2 selectionMode,
            app.compose2.v0_2 selectedUris, int kind) {
        this.onBack = onBack;
        this.viewerIndex = viewerIndex;
        this.selectionMode = selectionMode;
        this.selectedUris = selectedUris;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any other kind throws, so each instance serves case 3 only.
        if (kind != 3) {
            throw new IllegalStateException("k.f0_2 case " + kind);
        }
        w0.v0_2 viewer = (w0.v0_2) viewerIndex;
        w0.v0_2 selecting = (w0.v0_2) selectionMode;
        // A non-null viewer index means the viewer is open. Clearing it closes only the viewer and
        // leaves selection as it was.
        if (viewer.getValue() != null) {
            viewer.setValue(null);
        } else if ((Boolean) selecting.getValue()) {
            // Leaving selection mode also empties the selected set, so the next selection starts
            // with nothing picked.
            selecting.setValue(Boolean.FALSE);
            ((w0.v0_2) selectedUris).setValue(java.util.Collections.emptySet());
        } else {
            ((db.l_2) onBack).invoke();
        }
        return pa.r_2.for_;
    }
}
