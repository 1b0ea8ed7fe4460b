/*
 * Tests RcCalibrator's stage sequence directly, with no screen or vehicle. The test sets the
 * calibrator's fields by hand and advances it past the centred frame. The hold helper then feeds
 * one frame per step until the stage moves on: first detecting an axis's channel, then recording
 * its other end. Once the sequence reaches COMPLETE, buildParams turns the results into parameter
 * writes. It is checked to refuse a parameter set that lacks a calibrated channel, and then to
 * produce the expected mapping, ranges, trims and reversal.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stick calibration: each stick is found, held at both ends, and the writes follow (job 33). */
@RunWith(RobolectricTestRunner.class)
public class RcCalibratorTest {
    /**
     * JUnit creates a new test instance for each test method, so each test starts with a fresh
     * calibrator.
     */
    private final RcCalibrator cal = new RcCalibrator();

    /** Feeds the same frame until the held value counts as stable (over a second of clock time). */
    private void hold(boolean detect, ControlAxis axis, int[] frame) throws InterruptedException {
        // The loop stops as soon as the stage changes from this value.
        BrushSource before = cal.getStage();
        // Allows at most 40 calls. The first retry follows at once and later ones wait 120 ms
        // each, giving roughly 4.6 s of real time for the held value to count as stable.
        for (int i = 0; i < 40 && cal.getStage() == before; i++) {
            if (detect) cal.detectChannel(axis, frame); else cal.recordStick(axis, frame);
            if (cal.getStage() == before) Thread.sleep(i == 0 ? 0 : 120);
        }
        // Exactly one stage step must result from one hold.
        assertEquals(before.ordinal() + 1, cal.getStage().ordinal());
    }

    private static int[] frame(int ch1, int ch2, int ch3, int ch4) {
        return new int[]{ch1, ch2, ch3, ch4};
    }

    @Test
    public void recordedSticksGiveRangesAndAxisMap() throws InterruptedException {
        // The channel count, the calibrating flag and readiness are set directly rather than
        // through incoming frames.
        cal.channelCount = 4;
        cal.calibrating = true;
        cal.ready.setValue(true);
        int[] center = frame(1500, 1500, 1500, 1500);
        cal.advanceStage(center);
        // Wired as roll = CH1, pitch = CH2, throttle = CH3, yaw = CH4.
        hold(true, ControlAxis.THROTTLE, frame(1500, 1500, 1950, 1500));
        hold(false, ControlAxis.THROTTLE, frame(1500, 1500, 1050, 1500));
        hold(true, ControlAxis.YAW, frame(1500, 1500, 1500, 1980));
        hold(false, ControlAxis.YAW, frame(1500, 1500, 1500, 1020));
        hold(true, ControlAxis.ROLL, frame(1990, 1500, 1500, 1500));
        hold(false, ControlAxis.ROLL, frame(1010, 1500, 1500, 1500));
        hold(true, ControlAxis.PITCH, frame(1500, 1040, 1500, 1500));
        hold(false, ControlAxis.PITCH, frame(1500, 1960, 1500, 1500));
        // A final centred frame moves the calibrator from the last hold to COMPLETE.
        cal.advanceStage(center);
        assertEquals(BrushSource.COMPLETE, cal.getStage());

        // Lists every name buildParams may need, all at 0, in the same order as the panel test.
        LinkedHashMap<String, Float> params = new LinkedHashMap<>();
        for (String name : new String[]{"RC_MAP_ROLL", "RC_MAP_PITCH", "RC_MAP_YAW", "RC_MAP_THROTTLE", "RC_CHAN_CNT"}) {
            params.put(name, 0f);
        }
        for (int ch = 1; ch <= 4; ch++) {
            for (String f : new String[]{"MIN", "MAX", "TRIM", "REV"}) params.put("RC" + ch + "_" + f, 0f);
        }
        // A vehicle that exposes no parameters for a calibrated channel is refused.
        LinkedHashMap<String, Float> partial = new LinkedHashMap<>(params);
        // Removes all four RC2 entries. Pitch was found on CH2, so building the writes must throw
        // IllegalStateException.
        for (String f : new String[]{"MIN", "MAX", "TRIM", "REV"}) partial.remove("RC2_" + f);
        assertThrows(IllegalStateException.class, () -> cal.buildParams(partial));

        Map<String, Float> writes = new HashMap<>();
        // buildParams returns an untyped list whose elements are RcCalibrationWrite entries. If a
        // name were repeated, the later value would win in the map.
        for (Object w : (List<?>) cal.buildParams(params)) {
            RcCalibrationWrite write = (RcCalibrationWrite) w;
            writes.put(write.getName(), write.getValue());
        }
        assertEquals(1f, writes.get("RC_MAP_ROLL"), 0f);
        assertEquals(2f, writes.get("RC_MAP_PITCH"), 0f);
        assertEquals(3f, writes.get("RC_MAP_THROTTLE"), 0f);
        assertEquals(4f, writes.get("RC_MAP_YAW"), 0f);
        assertEquals(4f, writes.get("RC_CHAN_CNT"), 0f);
        assertEquals(1010f, writes.get("RC1_MIN"), 0f);
        assertEquals(1990f, writes.get("RC1_MAX"), 0f);
        // Roll's trim is the centred 1500 that began the calibration.
        assertEquals(1500f, writes.get("RC1_TRIM"), 0f);
        // Throttle keeps its trim at the held low end.
        assertEquals(1050f, writes.get("RC3_MIN"), 0f);
        assertEquals(1950f, writes.get("RC3_MAX"), 0f);
        assertEquals(1050f, writes.get("RC3_TRIM"), 0f);
        // Pitch moved down first, so it is written reversed.
        assertEquals(-1f, writes.get("RC2_REV"), 0f);
        // Roll moved up first, to 1990, so it keeps REV 1.
        assertEquals(1f, writes.get("RC1_REV"), 0f);
    }
}
