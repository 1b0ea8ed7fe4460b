/*
 * Holds up to three captured objects, one int and one boolean, and when invoked with a composer
 * and a second argument it casts the objects to the types one of seven composable targets expects
 * and calls it, chosen by kind. The first constructor sets kind to 2 and the fourth sets it to 3,
 * while the other two take kind from the caller. All fields are final, so an instance makes the
 * same call with the same captures every time.
 */
package app.ui.components;

import app.playback.PlaybackController;
import app.report.SummaryHeader;
import app.settings2.ActuatorScreensKt;
import app.settings2.ServoScreenKt;
import app.settings2.SettingsScreens;
import app.telemetry2.HealthStatus;
import com.seldetec.drtview.mavlink.MagStreamData;
import joystick.CalibrationStep2;

/**
 * Lambda de dados capturados; invoca a lógica Compose na invocação.
 * kind 0: AlertComposables.statusIndicator.
 * kind 1: t0.i1_2.while_.
 * kind 2: SettingsScreens.showCompassHeading.
 * kind 3: ServoScreen.parameterRow.
 * kind 4: ActuatorScreens.iconButtonRow.
 * kind 5: SettingsScreens.labeledSettingRow.
 * kind 6 (default): SettingsScreens.droneInfo.
 */
public final class ComposableThunk implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final Object first;
    public final int mode;
    public final Object second;
    public final boolean flag;
    public final Object third;

    /**
     * Kind 2 form. The trailing int is not stored, and mode holds arg1, which case 2 passes
     * straight to showCompassHeading as a real argument.
     */
    public ComposableThunk(k1.k_2 modifier, int arg1, MagStreamData arg2, boolean arg3, HealthStatus meta, int ignored) {
        this.kind = 2;
        this.first = modifier;
        this.mode = arg1;
        this.second = arg2;
        this.flag = arg3;
        this.third = meta;
    }

    /**
     * Here kind comes from the caller, so the captured objects must match the casts of the branch
     * it selects, or invoke throws ClassCastException.
     */
    public ComposableThunk(Object activity, boolean rounded, Object bounds, Object currentMillis, int mode, int kind) {
        this.kind = kind;
        this.first = activity;
        this.flag = rounded;
        this.second = bounds;
        this.third = currentMillis;
        this.mode = mode;
    }

    public ComposableThunk(String actions, Object throwable, boolean argb, db.l_2 function, int mode, int kind) {
        this.kind = kind;
        this.first = actions;
        this.second = throwable;
        this.flag = argb;
        this.third = function;
        this.mode = mode;
    }

    /**
     * Kind 3 form. mode comes from the last parameter and is passed as the trailing argument of
     * parameterRow, after the flags.
     */
    public ComposableThunk(PlaybackController enum_, String current, boolean holder, db.d_2 behavior, int ignored, int mode) {
        this.kind = 3;
        this.first = enum_;
        this.second = current;
        this.flag = holder;
        this.third = behavior;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch reads first, second and third in its own order and casts them to its own
        // types, and every branch treats p1 as a w0.i_2 composer.
        switch (kind) {
            case 0: {
                CalibrationStep2 step = (CalibrationStep2) first;
                ReleaseManifest freeze = (ReleaseManifest) second;
                InputCommand finalDevice = (InputCommand) third;
                // getClass only makes a null p2 throw NullPointerException. p2 is not used
                // otherwise.
                p2.getClass();
                // The flags are mode with its lowest bit forced on, so mode 4 becomes 5 and mode 5
                // stays 5, and that value goes through w0.j_2.volatile_.
                int changedFlags = w0.j_2.volatile_(mode | 1);
                AlertComposables.statusIndicator(step, flag, freeze, finalDevice, (w0.i_2) p1, changedFlags);
                break;
            }
            case 1: {
                db.l_2 percentage = (db.l_2) first;
                k1.k_2 modifier = (k1.k_2) second;
                e1.ne content = (e1.ne) third;
                p2.getClass();
                int changedFlags = w0.j_2.volatile_(mode | 1);
                t0.i1_2.while_(percentage, flag, modifier, content, (w0.i_2) p1, changedFlags);
                break;
            }
            case 2: {
                k1.k_2 duration = (k1.k_2) first;
                MagStreamData onFailure = (MagStreamData) second;
                HealthStatus eventBus = (HealthStatus) third;
                p2.getClass();
                // Unlike the OR-based branches, the flags come from the constant 1, because mode
                // is used here as an argument of its own.
                int changedFlags = w0.j_2.volatile_(1);
                SettingsScreens.showCompassHeading(duration, mode, onFailure, flag, eventBus, (w0.i_2) p1, changedFlags);
                break;
            }
            case 3: {
                PlaybackController key = (PlaybackController) first;
                String min = (String) second;
                db.d_2 max = (db.d_2) third;
                p2.getClass();
                // The flags are again the constant 1, and mode goes as the last argument.
                int changedFlags = w0.j_2.volatile_(1);
                ServoScreenKt.parameterRow(key, min, flag, max, (w0.i_2) p1, changedFlags, mode);
                break;
            }
            case 4: {
                String value = (String) first;
                x1.ba_2 icon = (x1.ba_2) second;
                db.l_2 dismissHandler = (db.l_2) third;
                p2.getClass();
                int changedFlags = w0.j_2.volatile_(mode | 1);
                ActuatorScreensKt.iconButtonRow(value, icon, flag, dismissHandler, (w0.i_2) p1, changedFlags);
                break;
            }
            case 5: {
                String value = (String) first;
                String icon = (String) second;
                db.l_2 dismissHandler = (db.l_2) third;
                p2.getClass();
                int changedFlags = w0.j_2.volatile_(mode | 1);
                SettingsScreens.labeledSettingRow(value, icon, flag, dismissHandler, (w0.i_2) p1, changedFlags);
                break;
            }
            // Any kind not matched above, including negative values and values above 5, lands
            // here.
            default: {
                SummaryHeader info = (SummaryHeader) first;
                db.l_2 onEnabledChange = (db.l_2) second;
                db.i_2 onClick = (db.i_2) third;
                p2.getClass();
                int changedFlags = w0.j_2.volatile_(mode | 1);
                SettingsScreens.droneInfo(info, flag, onEnabledChange, onClick, (w0.i_2) p1, changedFlags);
                break;
            }
        }
        // Every branch breaks to this one return of pa.r_2.for_.
        return pa.r_2.for_;
    }
}
