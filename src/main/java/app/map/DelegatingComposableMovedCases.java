package app.map;

// DelegatingComposable's mode 3 (the restart of app.motor.ManualInputPanel.showPanel) and its constructor, moved verbatim
// aside from DelegatingComposable.java: nothing constructs it and ManualInputPanel is declared nowhere (left out).

import app.motor.ManualInputPanel;

public final class DelegatingComposableMovedCases implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final db.l_2 onComplete;
    public final Object model;
    public final Object label;
    public final k1.k_2 navigator;
    public final boolean isEnabled;
    public final int flags;

    /**
     * Always sets mode 3, so invoke takes the panel branch. The int i argument is ignored.
     */
    public DelegatingComposableMovedCases(db.l_2 onComplete, x1.ba_2 model, String label, k1.k_2 navigator, boolean isEnabled, int i, int flags) {
        this.mode = 3;
        this.onComplete = onComplete;
        this.model = model;
        this.label = label;
        this.navigator = navigator;
        this.isEnabled = isEnabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        w0.i_2 composer;
        int changed;
        switch (mode) {
            default:
                x1.ba_2 vector = (x1.ba_2) this.model;
                String label1 = (String) this.label;
                composer = (w0.i_2) o;
                ((Integer) o1).getClass();
                changed = w0.j_2.volatile_(1);
                ManualInputPanel.showPanel(onComplete, vector, label1, navigator, isEnabled, composer, changed, flags);
        }
        return pa.r_2.for_;
    }
}
