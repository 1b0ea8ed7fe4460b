/*
 * Builds the fixed list of three rate presets, each a name key plus a map of seven acro
 * parameters.
 */
package app.drawing;

import java.util.List;
import java.util.Map;

import Kotlin.Pair2;
import app.collections.Lists;
import app.collectionutils.MapCapacities;

public abstract class DrtqPresets {
    public static final List presets = Lists.listOf(new DrtqPreset[]{createPreset("drtq_preset_firmware", 100.0f, 100.0f, 100.0f, 0.0f, 0.0f), createPreset("drtq_preset_stage1", 300.0f, 300.0f, 200.0f, 0.4f, 0.65f), createPreset("drtq_preset_stage2", 600.0f, 600.0f, 300.0f, 0.4f, 0.7f)});

    public static DrtqPreset createPreset(String nameKey, float rollRateMax, float pitchRateMax, float yawRateMax, float expo, float superExpo) {
        // The single expo argument goes to both MC_ACRO_EXPO and MC_ACRO_EXPO_Y, and superExpo
        // goes to both super-expo keys, so roll/pitch and yaw always share them; for example,
        // stage1 sets 0.4 expo and 0.65 super-expo on both axes.
        Map mapOf = MapCapacities.mapOf(new Pair2[]{new Pair2("MC_ACRO_R_MAX", Float.valueOf(rollRateMax)), new Pair2("MC_ACRO_P_MAX", Float.valueOf(pitchRateMax)), new Pair2("MC_ACRO_Y_MAX", Float.valueOf(yawRateMax)), new Pair2("MC_ACRO_EXPO", Float.valueOf(expo)), new Pair2("MC_ACRO_EXPO_Y", Float.valueOf(expo)), new Pair2("MC_ACRO_SUPEXPO", Float.valueOf(superExpo)), new Pair2("MC_ACRO_SUPEXPOY", Float.valueOf(superExpo))});
        return new DrtqPreset(nameKey, mapOf);
    }
}
