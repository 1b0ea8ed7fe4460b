/*
 * Packs messages, encodes them to bytes, and parses those bytes back with a fresh Parser to show
 * that framing and checksum survive the round trip. The parsed packets are then read through the
 * inspector's field reflector and instance-field descriptors. A null from the parse helper means
 * no frame passed the parser, and the corrupted-checksum case relies on that.
 */
package com.seldetec.drtview.mavlink.inspector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Parser;
import com.IxbeNex.common.msg_attitude;
import com.IxbeNex.common.msg_distance_sensor;
import java.util.List;
import org.junit.Test;

/** Frames go out and come back byte-exact with their checksum, and the inspector reads them (job 13). */
public class MavlinkWireRoundTripTest {

    /**
     * A new Parser for each call keeps no half-parsed state from an earlier frame. The last
     * complete packet is returned, or null if none completed.
     */
    private static MAVLinkPacket parse(byte[] frame) {
        Parser parser = new Parser();
        MAVLinkPacket last = null;
        for (byte b : frame) {
            MAVLinkPacket p = parser.mavlink_parse_char(b & 0xFF);
            if (p != null) last = p;
        }
        return last;
    }

    @Test
    public void attitudeRoundTripsAndInspectorShowsItsFields() {
        msg_attitude msg = new msg_attitude();
        msg.sysid = 1;
        msg.compid = 1;
        msg.isMavlink2 = true;
        msg.roll = 0.5f;
        msg.yaw = -1.25f;
        MAVLinkPacket out = msg.pack();
        // seq is set after pack() but before encoding, so the value 7 is written into the frame
        // bytes and comes back in the parsed packet.
        out.seq = 7;
        byte[] frame = out.encodePacket();

        MAVLinkPacket in = parse(frame);
        assertNotNull(in);
        assertEquals(30, in.msgid);
        assertEquals(7, in.seq);
        // Re-encoding the parsed packet must give the same bytes, header and checksum included.
        assertArrayEquals(frame, in.encodePacket());

        List<InspectorFieldRow> rows = MavlinkFieldReflector.INSTANCE.fieldsOf(in);
        InspectorFieldRow roll = rows.stream().filter(r -> r.getName().equals("roll")).findFirst().get();
        // The reflector gives the float field as a number: roll 0.5f reads back within 1e-6 of
        // 0.5.
        assertEquals(0.5, roll.getNumeric(), 1e-6);
        assertEquals("rad", roll.getUnits());
        assertTrue(MavlinkFieldReflector.INSTANCE.getMetadataHealthy());

        // Flipping the low bit of the last byte breaks the checksum at the end of this unsigned
        // frame, so the parser must not complete a packet.
        frame[frame.length - 1] ^= 0x01;
        assertNull("a frame with a wrong checksum is dropped", parse(frame));
    }

    @Test
    public void v1FrameAndInstanceFieldOffset() {
        msg_distance_sensor sensor = new msg_distance_sensor();
        sensor.id = 4;
        sensor.isMavlink2 = false;
        // With isMavlink2 false the packet is encoded as a v1 frame, which starts with 0xFE.
        byte[] frame = sensor.pack().encodePacket();
        assertEquals((byte) 0xFE, frame[0]);
        MAVLinkPacket in = parse(frame);
        assertNotNull(in);
        // The descriptor for id 132 must find the sensor's id field in a v1 frame and read back
        // the 4 set above.
        assertEquals(4, InspectorInstanceFields.INSTANCE.descriptorOf(132).numericOf(in));
    }
}
