/*
 * Draws a three-option servo mode list, with keys 0, 1 and 2 as floats each paired with its string
 * resource, and marks the option matching selectedMode. The list is enabled from modeState.ready,
 * and changes go through a SettingsCallback kept across calls.
 */
package app.settings2;

import app.playback.PlaybackController;

import com.seldetec.drtview.R;

import java.util.List;

public final class ServoModeSelector implements app.coroutines.flow.TernaryFunction {

    public final int selectedMode;
    public final PlaybackController modeState;

    public ServoModeSelector(int selectedMode, PlaybackController modeState) {
        this.selectedMode = selectedMode;
        this.modeState = modeState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        w0.i_2 composer = (w0.i_2) arg2;
        int changedValue = (Integer) arg3;
        if (composer.j(changedValue & 1, (changedValue & 0x11) != 16)) {
            pa.ne[] modes = new pa.ne[3];
            modes[0] = new pa.ne(0.0F, ju.o_2.d(R.string.drtservo_mode_auto, composer));
            modes[1] = new pa.ne(1.0F, ju.o_2.d(R.string.drtservo_mode_rc_only, composer));
            modes[2] = new pa.ne(2.0F, ju.o_2.d(R.string.drtservo_mode_app_only, composer));
            List modeList = j9.l_2.protected_(modes);

            // The int is widened to a float to match the option keys, e.g. selectedMode 1 gives
            // 1.0F, the second option.
            Float currentMode = (float) selectedMode;
            PlaybackController controller = modeState;
            boolean modeEnabled = controller.ready;

            // Remembered change callback, recreated when the controller changes
            boolean controllerChanged = composer.class_(controller);
            Object onModeChange = composer.g();
            // A new SettingsCallback(2, controller) is made and stored with composer.C only when
            // class_(controller) returns true or g() returns the w0.d_2.for_ marker; otherwise the
            // earlier object is reused.
            if (controllerChanged || onModeChange == w0.d_2.for_) {
                onModeChange = new SettingsCallback(2, controller);
                composer.C(onModeChange);
            }

            ListFactory.list(modeList, currentMode, modeEnabled, (db.d_2) onModeChange, composer, 0);
        } else {
            composer.m();
        }

        return pa.r_2.for_;
    }
}
