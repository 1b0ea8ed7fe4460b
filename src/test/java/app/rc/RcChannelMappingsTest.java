package app.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** RC channel values are normalised with the vehicle's RCn calibration (RC settings, job 33). */
public class RcChannelMappingsTest {

    private static Map<String, Float> calibration() {
        Map<String, Float> p = new HashMap<>();
        p.put("RC3_MIN", 1000f);
        p.put("RC3_TRIM", 1200f);
        p.put("RC3_MAX", 2000f);
        p.put("RC3_REV", -1f);
        return p;
    }

    @Test
    public void stickChannelUsesTrimAndReversal() {
        Map<String, Float> p = calibration();
        // Above trim scales by max - trim (800), below by trim - min (200); REV -1 flips the sign.
        assertEquals(-0.5f, RcChannelMappings.INSTANCE.mapChannelValue(p, 3, 1600f, false), 1e-6f);
        assertEquals(1f, RcChannelMappings.INSTANCE.mapChannelValue(p, 3, 1000f, false), 1e-6f);
        assertNull(RcChannelMappings.INSTANCE.mapChannelValue(p, 4, 1600f, false));
    }

    @Test
    public void auxChannelScalesBetweenMinAndMax() {
        Map<String, Float> p = calibration();
        // The aux form ignores trim: 1250 is a quarter of the way, -0.5, then reversed.
        assertEquals(0.5f, RcChannelMappings.INSTANCE.mapChannelValue(p, 3, 1250f, true), 1e-6f);
        p.put("RC3_REV", 0.5f);
        assertNull(RcChannelMappings.INSTANCE.mapChannelValue(p, 3, 1250f, true));
    }
}
