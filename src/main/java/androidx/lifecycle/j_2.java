package androidx.lifecycle;

/**
 * The app's lambda group androidx.lifecycle.j_2. Case 12: MediaScreen's effect keyed on the pending delete
 * consent request: a request that is there is launched with the delete launcher (the system asks the user).
 */
public final class j_2 implements app.coroutines.flow.BinaryFunction {
    public final w0.v0_2 pendingSender;
    public final fantastic.LauncherCallback launcher;
    public final int kind;

    public j_2(w0.v0_2 pendingSender, fantastic.LauncherCallback launcher, kotlin.coroutines.Continuation completion, int kind) {
        this.pendingSender = pendingSender;
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Object request = pendingSender.getValue();
        if (request != null) {
            launcher.accept(request);
        }
        return pa.r_2.for_;
    }
}
