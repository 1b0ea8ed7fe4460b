package app.settings2;

import app.ui.components.AlertComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The settings screens' rows (one class; rows.SettingsRows is its other name). */
public class SettingsRows {

    /** A switch row: its label, its state; a press hands the flipped value to onCheckedChange. */
    public static void SwitchRow(String label, boolean checked, Function1 onCheckedChange, w0.i_2 composer, int changed) {
        AlertComposables.showAlert(label, checked, onCheckedChange::invoke, composer, changed);
    }

    /**
     * A button row (changed and default bits first, as its callers pass them): bit 4 of defaults leaves the modifier
     * out, bit 8 leaves enabled at its default (true).
     */
    public static void ButtonRow(int changed, int defaults, Function0 onClick, String label, w0.i_2 composer,
            boolean primary, boolean enabled) {
        AlertComposables.Button(onClick::invoke, label, null, enabled, primary, false, null, 0.0F, null, composer, changed,
                defaults & 12);
    }
}
