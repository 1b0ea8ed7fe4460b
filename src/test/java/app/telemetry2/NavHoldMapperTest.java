/*
 * Builds NAV_STATUS records with fixed filler fields, wraps them in a live or lost feed and checks
 * the snapshot NavHoldMapper makes from them: safety level, position sources taken from the fused
 * mask, the lost flag and the notice. Three cases cover a countdown, one bad sensor, and a feed
 * lost during a countdown.
 */
package app.telemetry2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldetec.drtview.mavlink.NavHoldState;
import com.seldetec.drtview.mavlink.NavStatus;
import com.seldetec.drtview.mavlink.NavStatusFeed;
import org.junit.Test;

/** The NAV_STATUS feed becomes the nav-hold snapshot the HUD shows: level, position source and notice. */
public class NavHoldMapperTest {

    /**
     * Only state, detail, time left and fused mask vary between cases; the timestamp and the other
     * fields stay the same in every record.
     */
    private static NavStatus status(NavHoldState state, int detail, Integer timeLeftDs, int fusedMask) {
        return new NavStatus(1000L, state, detail, timeLeftDs, 0, 65535, fusedMask, 2, 0L);
    }

    @Test
    public void countdownIsDangerWithSecondsInTheNotice() {
        // Mask 0b101 sets bits 0 and 2 and maps to GNSS_AND_SLAM; a time left of 11 renders as 2 s
        // in the notice.
        NavStatus s = status(NavHoldState.Soon, NavStatus.DETAIL_GNSS_BAD, 11, 0b101);
        NavHoldState2 snap = NavHoldMapper.toSnapshot(new NavStatusFeed.Live(s, NavHoldState.Soon), false);
        assertEquals(SafetyLevel.DANGER, snap.getLevel());
        assertEquals(NavSourceKind.GNSS_AND_SLAM, snap.getSources());
        assertFalse(snap.getLost());
        assertEquals(Integer.valueOf(11), snap.getTimeLeftDs());
        assertEquals("Switching to hold in 2 s", snap.getNotice().render("en"));
    }

    @Test
    public void oneBadSensorNamesTheSourceThatHolds() {
        // Mask 0b100, bit 2 alone, maps to SLAM, the source that holds while GNSS is bad.
        NavStatus s = status(NavHoldState.OneBad, NavStatus.DETAIL_GNSS_BAD, null, 0b100);
        NavHoldState2 snap = NavHoldMapper.toSnapshot(new NavStatusFeed.Live(s, NavHoldState.OneBad), false);
        assertEquals(SafetyLevel.CAUTION, snap.getLevel());
        assertEquals(NavSourceKind.SLAM, snap.getSources());
        assertEquals(HoldCause.GNSS_BAD_HOLDING_ON_SLAM, snap.getNotice().getText());
    }

    @Test
    public void lostFeedDuringCountdownKeepsTheLevel() {
        // In the lost feed the sources read UNKNOWN even though the mask is set, yet the Soon
        // state still keeps the level at DANGER.
        NavStatus s = status(NavHoldState.Soon, 0, 30, 0b1);
        NavHoldState2 snap = NavHoldMapper.toSnapshot(new NavStatusFeed.Lost(s), false);
        assertTrue(snap.getLost());
        assertEquals(SafetyLevel.DANGER, snap.getLevel());
        assertEquals(NavSourceKind.UNKNOWN, snap.getSources());
        assertEquals(HoldCause.FEED_LOST_DURING_COUNTDOWN, snap.getNotice().getText());
    }
}
