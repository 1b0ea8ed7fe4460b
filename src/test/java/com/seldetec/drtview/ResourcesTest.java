package com.seldetec.drtview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's resource package: the HUD's RSSI readout formats its value through R.string.hud_rssi. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void hudRssiFormatsItsValue() {
        assertEquals("40%", RuntimeEnvironment.getApplication().getString(R.string.hud_rssi, 40));
    }
}
