package o;

/**
 * The flight HUD's effect keyed on the throttle category warning's flags (DroneScreenKt.showFlightHud): when the
 * warning shows and has not been confirmed, its text is spoken.
 */
public class ne implements app.coroutines.flow.BinaryFunction {
    public final db.i_2 onSpeak;
    public final String text;
    public final w0.s2_2 visible;
    public final w0.s2_2 shown;

    public ne(db.i_2 onSpeak, String text, w0.s2_2 visible, w0.s2_2 shown, kotlin.coroutines.Continuation completion) {
        this.onSpeak = onSpeak;
        this.text = text;
        this.visible = visible;
        this.shown = shown;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        if ((Boolean) visible.getValue() && !(Boolean) shown.getValue()) {
            onSpeak.invoke(text, app.telemetry2.AlertCallback.GENERAL);
        }
        return pa.r_2.for_;
    }
}
