package app.map;

// DelegatingComposable's mode 3 (the restart of app.motor.ManualInputPanel.showPanel) and its constructor, moved verbatim
// aside from DelegatingComposable.java: nothing constructs it and ManualInputPanel is declared nowhere (left out).
// Mode 2 (the restart of MapScreenKt.mapScreen) moved verbatim aside too: it waits on app/map/MapScreenKt (left out).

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

    public DelegatingComposableMovedCases(k1.k_2 navigator, app.vehicle2.MainViewModel model, s.f1_2 label, boolean isEnabled, db.l_2 onComplete, int i, int i1) {
        this.mode = i1;
        this.navigator = navigator;
        this.model = model;
        this.label = label;
        this.isEnabled = isEnabled;
        this.onComplete = onComplete;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        app.vehicle2.MainViewModel model;
        s.f1_2 label;
        w0.i_2 composer;
        int changed;
        switch (mode) {
            case 2:
                model = (MainViewModel) this.model;
                label = (s.f1_2) this.label;
                composer = (w0.i_2) o;
                ((Integer) o1).getClass();
                changed = w0.j_2.volatile_(flags | 1);
                MapScreenKt.mapScreen(navigator, model, label, isEnabled, onComplete, composer, changed);
                break;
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
