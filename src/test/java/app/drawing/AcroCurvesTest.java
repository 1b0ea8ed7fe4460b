package app.drawing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The DRTQ rate tab's stick curve (job: acro-rate settings). */
public class AcroCurvesTest {
    @Test
    public void halfStickFollowsExpoAndSuperExpoAndFullStickGivesRateMax() {
        assertEquals(57.66f, AcroCurves.acroCurve(0.5f, 300f, 0.65f, 0.4f, 0f), 0.01f);
        assertEquals(300f, AcroCurves.acroCurve(1f, 300f, 0.65f, 0.4f, 0f), 0.001f);
        assertEquals(-300f, AcroCurves.acroCurve(-2f, 300f, 0.65f, 0.4f, 0.1f), 0.001f);
        assertEquals(0f, AcroCurves.acroCurve(0.05f, 300f, 0.65f, 0.4f, 0.1f), 0f);
    }
}
