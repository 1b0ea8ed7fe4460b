package app.settings2;

import com.seldetec.drtview.R;

import java.util.Collections;
import java.util.List;

/**
 * The vehicle settings' quick setup: its presets (the home guide lists them too) and the quick setup tab. Its row
 * composables (drawSections, drawParameterRow, drawToggleRow, applyParameter) wait on app.quickrow (QuickRow,
 * QuickRowKind, QuickLimits), declared nowhere.
 */
public final class QuickSetup {
    /**
     * The recommended CP_DIST / GF_MAX_VER_DIST pairs (metres), in display order. The first commit gives no values:
     * one preset for the NEXA1, 3 m collision prevention and a 120 m height limit (chosen).
     */
    public static final List<VehiclePreset> presets =
            Collections.singletonList(new VehiclePreset(R.string.quick_setup_preset_nexa1, 3.0F, 120.0F));

    private QuickSetup() {
    }

    /** The quick setup tab: the presets over the vehicle's values (its messages to content: text, AlertLevel). */
    public static void drawPresetScreen(app.vehicle2.MainViewModel vm, app.coroutines.flow.BinaryFunction content,
            w0.i_2 composer, int changed) {
        QuickSetupScreensKt.quickSetupScreen(vm, content);
    }

    /** The presets with their Apply buttons (enabled while flag). */
    public static void drawPresets(app.vehicle2.MainViewModel vm, java.util.Map values, boolean flag, db.i_2 onMessage,
            w0.i_2 composer, int changed) {
        QuickSetupScreensKt.quickSetupPresets(vm, values, flag, onMessage);
    }
}
