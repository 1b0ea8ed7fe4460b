package app.media2;

/**
 * MediaScreen's rememberSaveable initialisers: kind 1 the selected tab (0, the recordings), kind 0 whether
 * the viewer shows the telemetry subtitles (true; MediaViewerPage's showSubtitles).
 */
public final class StateInitLambda implements app.coroutines.flow.NullaryFunction {
    public final int kind;

    public StateInitLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            return w0.j_2.return_();
        }
        return w0.j_2.static_(Boolean.TRUE);
    }
}
