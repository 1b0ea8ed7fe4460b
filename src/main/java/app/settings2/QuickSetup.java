package app.settings2;

import com.seldetec.drtview.R;

import java.util.Collections;
import java.util.List;

/**
 * The vehicle settings' quick setup. Its composables (drawPresetScreen, drawSections, drawParameterRow, drawPresets,
 * drawToggleRow, applyParameter) come in with their callers; so far the presets the home guide lists.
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
}
