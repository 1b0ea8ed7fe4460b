package app.presets;

import app.drawing.DrtqPreset;
import app.settings.SettingCounter;

import java.util.Map;

/**
 * The rate screen's preset buttons (kind 15): a press lays the preset's values over the pending edits, each
 * compared with the vehicle's stored value (one equal to it leaves no edit); keys the vehicle lacks are skipped.
 */
public final class PresetApplyAction implements app.coroutines.flow.NullaryFunction {
    public final DrtqPreset preset;
    public final Map parameterValues;
    public final SettingCounter settingsCounter;
    public final int kind;

    public PresetApplyAction(DrtqPreset preset, Map parameterValues, SettingCounter settingsCounter, int kind) {
        this.preset = preset;
        this.parameterValues = parameterValues;
        this.settingsCounter = settingsCounter;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind != 15) {
            throw new IllegalStateException("PresetApplyAction kind " + kind);
        }
        for (Object o : ((Map) preset.values).entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Float stored = (Float) parameterValues.get(entry.getKey());
            if (stored != null) {
                settingsCounter.setValue((String) entry.getKey(), ((Number) entry.getValue()).floatValue(), stored);
            }
        }
        return pa.r_2.for_;
    }
}
