package app.map;

import app.vehicle2.MainViewModel;

/**
 * Dispatches one composable call by mode: 0 is MapScreen, 1 is mapForProvider, 2 is mapScreen (showPanel,
 * mode 3, waits in DelegatingComposableMovedCases). model and label are stored as Object and cast per mode, so the
 * constructor used must fit the mode.
 */
public final class DelegatingComposable implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final db.l_2 onComplete;
    public final Object model;
    public final Object label;
    public final k1.k_2 navigator;
    public final boolean isEnabled;
    public final int flags;

    /**
     * Mode comes from the last argument and flags from i. The mode must be 0, 1 or 2, because the
     * panel branch would cast these values to x1.ba_2 and String.
     */
    public DelegatingComposable(k1.k_2 navigator, MainViewModel model, s.f1_2 label, boolean isEnabled, db.l_2 onComplete, int i, int i1) {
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
        MainViewModel model;
        s.f1_2 label;
        w0.i_2 composer;
        int changed;
        switch (mode) {
            case 0:
                model = (MainViewModel) this.model;
                label = (s.f1_2) this.label;
                composer = (w0.i_2) o;
                ((Integer) o1).getClass();
                // The map branches set the low bit of flags. The panel branch passes 1 and hands
                // flags through unchanged as a separate argument.
                changed = w0.j_2.volatile_(flags | 1);
                MapOverlaysKt.MapScreen(navigator, model, label, isEnabled, onComplete, composer, changed);
                break;
            case 1:
                model = (MainViewModel) this.model;
                label = (s.f1_2) this.label;
                composer = (w0.i_2) o;
                ((Integer) o1).getClass();
                changed = w0.j_2.volatile_(flags | 1);
                MapUiHelpers.mapForProvider(navigator, model, label, isEnabled, onComplete, composer, changed);
                break;
            case 2:
                model = (MainViewModel) this.model;
                label = (s.f1_2) this.label;
                composer = (w0.i_2) o;
                ((Integer) o1).getClass();
                changed = w0.j_2.volatile_(flags | 1);
                MapScreenKt.mapScreen(navigator, model, label, isEnabled, onComplete, composer, changed);
                break;
        }
        // Mode 3 (ManualInputPanel.showPanel's restart) waits in DelegatingComposableMovedCases: nothing builds it yet.
        return pa.r_2.for_;
    }
}
