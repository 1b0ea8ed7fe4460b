package app.drawing;

import java.util.List;

import app.collections.Lists;
import app.common.StringResources;

public abstract class AcroCurves {
    public static final List expoSteps;
    /** The stick positions of the rate screen's readout (25 %, 50 %, 100 %). */
    public static final List sampleSticks = Lists.listOf(new Float[]{0.25f, 0.5f, 1.0f});

    static {
        expoSteps = Lists.listOf(new Float[]{0.25f, 0.5f, 0.75f});
    }

    /**
     * At full stick the result is always rateMax. Example: rateMax 300, expo 0.4, superExpo 0.65,
     * input 0.5 and no deadzone give about 57.7.
     */
    public static final float acroCurve(float input, float rateMax, float superExpo, float expo, float deadzone) {
        float clamp = StringResources.clamp(input, -1.0f, 1.0f);
        float clamp2 = StringResources.clamp(deadzone, 0.0f, 0.99f);
        float abs = Math.abs(clamp);
        float f = 0.0f;
        if (abs > clamp2) {
            // Input inside the deadzone gives 0. Input beyond it is rescaled: deadzone 0.1 and
            // input 0.55 give 0.5.
            f = (clamp - (clamp2 * (clamp > 0.0f ? 1.0f : clamp < 0.0f ? -1.0f : 0.0f))) / (1.0f - clamp2);
        }
        float clamp3 = StringResources.clamp(f, -1.0f, 1.0f);
        // Capping expo at 0.99 keeps the divisor at 0.01 or more.
        float clamp4 = StringResources.clamp(expo, 0.0f, 0.99f);
        float clamp5 = StringResources.clamp(clamp3, -1.0f, 1.0f);
        float clamp6 = StringResources.clamp(superExpo, 0.0f, 1.0f);
        return (1.0f - clamp4) * (clamp6 * clamp5 * clamp5 * clamp5 + (1.0f - clamp6) * clamp5) / (1.0f - (Math.abs(clamp3) * clamp4)) * rateMax;
    }

    /**
     * The rate at a stick position: acroCurve under the rate screen's name, its arguments in the same places. The
     * MC_ACRO_EXPO value goes third (the cubic mix) and MC_ACRO_SUPEXPO fourth (the divisor), as the chart's curve
     * (drawWavePath) and stick marker pass them, so the readout lies on the drawn curve.
     */
    public static final float rateAt(float stick, float rateMax, float expo, float superExpo, float deadzone) {
        return acroCurve(stick, rateMax, expo, superExpo, deadzone);
    }
}
