/*
 * Builds a parameter map with main output 1 at function 101 and aux output 3 at function 460,
 * checks that findFunctionOutput returns PWM_AUX index 3 with its MIN3 and MAX3 limits as
 * integers, then sets that function to 0 and expects null.
 */
package app.servo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** The DRTS servo output is the output whose function is 460, found among the vehicle's *_FUNCn parameters (job 33). */
public class ServoSettingsTest {

    @Test
    public void findsTheDrtsOutputAndItsLimits() {
        Map<String, Float> p = new HashMap<>();
        p.put("PWM_MAIN_FUNC1", 101f);
        p.put("PWM_AUX_FUNC3", 460f);
        p.put("PWM_AUX_MIN3", 1100f);
        p.put("PWM_AUX_MAX3", 1900f);
        p.put("DRTS_EN", 1f);
        ServoOutput out = ServoSettings.findFunctionOutput(p);
        assertEquals(new OutputParams("PWM_AUX", 3), out.getParams());
        assertEquals(Integer.valueOf(1100), out.getMin());
        assertEquals(Integer.valueOf(1900), out.getMax());
        p.put("PWM_AUX_FUNC3", 0f);
        assertNull(ServoSettings.findFunctionOutput(p));
    }
}
