/*
 * Runs a simulated vehicle that sends UDP to a local socket, parses each datagram byte by byte,
 * and records every complete frame in the shared MavlinkInspector. Then it checks the inspector's
 * per-message rows for the vehicle's system id. Receiving stops after the second heartbeat or
 * after twenty seconds, whichever comes first.
 */
package com.seldetec.drtview.mavlink.inspector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Parser;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import org.junit.Test;
import sim.MavlinkVehicleSim;

/** The inspector counts the messages the vehicle sends over loopback UDP, per message kind (job 13). */
public class MavlinkInspectorTest {

    @Test
    public void countsHeartbeatsAndAttitudeFromTheVehicle() throws Exception {
        // The inspector is a singleton, so counts left by earlier tests would add to this test's
        // heartbeat row unless it is cleared first.
        MavlinkInspector.INSTANCE.clear();
        int heartbeats = 0;
        try (MavlinkVehicleSim vehicle = new MavlinkVehicleSim(0);
             DatagramSocket gcs = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))) {
            vehicle.setGcs(gcs.getLocalPort());
            vehicle.start();
            // A receive that waits more than 500 ms throws and fails the test, rather than
            // blocking until the loop's deadline.
            gcs.setSoTimeout(500);
            // One parser serves every datagram, so a frame split across two datagrams is still put
            // together.
            Parser parser = new Parser();
            byte[] buf = new byte[2048];
            long end = System.currentTimeMillis() + 20_000;
            while (heartbeats < 2 && System.currentTimeMillis() < end) {
                DatagramPacket dp = new DatagramPacket(buf, buf.length);
                gcs.receive(dp);
                for (int i = 0; i < dp.getLength(); i++) {
                    // Masking turns the signed Java byte into the 0..255 value the parser takes,
                    // so 0xFE arrives as 254, not -2.
                    MAVLinkPacket p = parser.mavlink_parse_char(buf[i] & 0xFF);
                    if (p == null) continue;
                    MavlinkInspector.INSTANCE.record(p);
                    if (p.msgid == 0) heartbeats++;
                }
            }
        }
        // The loop can also end at the deadline, so this checks that exactly two heartbeats
        // arrived, not fewer.
        assertEquals(2, heartbeats);
        List<InspectorMessageRow> rows = MavlinkInspector.INSTANCE.messages(MavlinkVehicleSim.SYSID, null);
        InspectorMessageRow hb = rows.stream().filter(r -> r.getMsgId() == 0).findFirst().get();
        assertEquals(2, hb.getCount());
        assertEquals("HEARTBEAT", hb.getName());
        // Attitude is only checked as at least 2, since how many arrive before the second
        // heartbeat depends on timing.
        assertTrue(rows.stream().anyMatch(r -> r.getMsgId() == 30 && r.getCount() >= 2));
    }
}
