package app.drawing;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import org.junit.Test;

/** The DRTQ rate tab's stick curve (job: acro-rate settings), with the rates and expos of its stage 1 preset. */
public class AcroCurvesTest {
    @Test
    public void halfStickFollowsExpoAndSuperExpoAndFullStickGivesRateMax() {
        Map values = (Map) ((DrtqPreset) DrtqPresets.presets.get(1)).values;
        float rateMax = (Float) values.get("MC_ACRO_R_MAX");
        float expo = (Float) values.get("MC_ACRO_EXPO");
        float superExpo = (Float) values.get("MC_ACRO_SUPEXPO");
        // acroCurve's own example (its parameters by their names: superExpo 0.65, expo 0.4) gives about 57.7.
        assertEquals(57.66f, AcroCurves.acroCurve(0.5f, rateMax, superExpo, expo, 0f), 0.01f);
        // The rate screen's readout at its 50 % stick (rateAt) lies on the chart's curve (drawWavePath), which passes
        // MC_ACRO_EXPO third (the cubic mix) and MC_ACRO_SUPEXPO fourth (the divisor):
        // 300 x (0.6 x 0.5 + 0.4 x 0.125) x (1 - 0.65) / (1 - 0.5 x 0.65).
        assertEquals(54.44f, AcroCurves.rateAt((Float) AcroCurves.sampleSticks.get(1), rateMax, expo, superExpo, 0f), 0.01f);
        assertEquals(300f, AcroCurves.acroCurve(1f, rateMax, expo, superExpo, 0f), 0.001f);
        assertEquals(-300f, AcroCurves.acroCurve(-2f, rateMax, expo, superExpo, 0.1f), 0.001f);
        assertEquals(0f, AcroCurves.acroCurve(0.05f, rateMax, expo, superExpo, 0.1f), 0f);
    }
}
