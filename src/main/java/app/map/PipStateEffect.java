package app.map;

/**
 * The flight screen's effect keyed on the settings being open: while they are open the video sits in the PIP box,
 * so a minimized PIP is restored.
 */
public final class PipStateEffect implements app.coroutines.flow.BinaryFunction {
    public final w0.s2_2 settingsVisible;
    public final w0.v0_2 videoPrimary;
    public final w0.v0_2 pipMinimized;

    public PipStateEffect(w0.s2_2 settingsVisible, w0.v0_2 videoPrimary, w0.v0_2 pipMinimized,
            kotlin.coroutines.Continuation completion, int kind) {
        this.settingsVisible = settingsVisible;
        this.videoPrimary = videoPrimary;
        this.pipMinimized = pipMinimized;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        if ((Boolean) settingsVisible.getValue() && (Boolean) videoPrimary.getValue()) {
            pipMinimized.setValue(Boolean.FALSE);
        }
        return pa.r_2.for_;
    }
}
