package androidx.lifecycle;

/**
 * The app's lambda group androidx.lifecycle.j_2. Case 12: MediaScreen's effect keyed on the pending delete
 * consent request: a request that is there is launched with the delete launcher (the system asks the user).
 * Case 9: the flight screen's effect keyed on the MCL overlay: when it shows, the PIP is minimized, so the top
 * corner is left to the MCL row.
 */
public final class j_2 implements app.coroutines.flow.BinaryFunction {
    public final w0.v0_2 pendingSender;
    public final fantastic.LauncherCallback launcher;
    public final int kind;

    public final w0.s2_2 shownState;
    public final w0.v0_2 flagState;

    public j_2(w0.v0_2 pendingSender, fantastic.LauncherCallback launcher, kotlin.coroutines.Continuation completion, int kind) {
        this.pendingSender = pendingSender;
        this.launcher = launcher;
        this.kind = kind;
        this.shownState = null;
        this.flagState = null;
    }

    public j_2(w0.s2_2 shownState, w0.v0_2 flagState, kotlin.coroutines.Continuation completion, int kind) {
        this.pendingSender = null;
        this.launcher = null;
        this.kind = kind;
        this.shownState = shownState;
        this.flagState = flagState;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        if (kind == 9) {
            if ((Boolean) shownState.getValue()) {
                flagState.setValue(Boolean.TRUE);
            }
            return pa.r_2.for_;
        }
        if (kind != 12) {
            throw new IllegalStateException("androidx.lifecycle.j_2 kind " + kind);
        }
        Object request = pendingSender.getValue();
        if (request != null) {
            launcher.accept(request);
        }
        return pa.r_2.for_;
    }
}
