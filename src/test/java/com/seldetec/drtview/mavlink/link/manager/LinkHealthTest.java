/*
 * Records 25 comm-loss and regain pairs in the shared LinkHealth and checks that its snapshot's
 * recent_events list keeps only the newest 20 events, oldest first.
 */
package com.seldetec.drtview.mavlink.link.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkHealthTest {
    @Test
    public void snapshotKeepsTheLastTwentyEvents() {
        LinkHealth health = LinkHealth.INSTANCE;
        // LinkHealth is a singleton, so events from other tests are cleared first.
        health.reset();
        for (int i = 0; i < 25; i++) {
            // Each pair is ordered in time: the loss is stamped at (i+1) seconds and its regain
            // 500 ms later.
            health.onCommLost(1_000L * (i + 1), 100L * i, 200L);
            health.onCommRegained(1_000L * (i + 1) + 500L);
        }
        JsonObject snapshot = (JsonObject) health.snapshot(30_000L).json;
        JsonArray events = (JsonArray) snapshot.get("recent_events");
        assertEquals(20, events.size());
        // 50 events were recorded; the oldest 30 were dropped, so the list ends with the last regain.
        assertTrue(events.get(19).toString().contains("복구"));
        // With 30 events dropped, pairs 0 to 14 are gone, so index 0 is the loss event of pair 15.
        assertTrue(events.get(0).toString().contains("끊김 판정"));
    }
}
