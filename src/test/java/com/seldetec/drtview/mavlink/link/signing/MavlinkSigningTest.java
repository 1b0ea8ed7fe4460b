/*
 * Takes the first two frames from a simulated vehicle that signs with a 32-byte key and checks
 * them with MavlinkSigning. The signature must verify under that key, fail under a key that
 * differs in one bit, and fail once a payload byte is changed. The test also checks that the
 * signature timestamp grows from the first frame to the second, that the link id is 0, and how
 * acceptsUnsigned answers under the STRICT and PENDING policies.
 */
package com.seldetec.drtview.mavlink.link.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Parser;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import org.junit.Test;
import sim.MavlinkVehicleSim;

/** A signed link: frames signed with the shared key pass, a wrong key or a tampered frame fails (job 10). */
public class MavlinkSigningTest {
    private static final MavlinkSigning SIGNING = MavlinkSigning.INSTANCE;

    /**
     * A new parser on each call returns the first complete frame. Bytes left in that datagram are
     * dropped, and the socket timeout ends the loop by throwing.
     */
    private static MAVLinkPacket nextFrame(DatagramSocket gcs) throws Exception {
        Parser parser = new Parser();
        byte[] buf = new byte[2048];
        while (true) {
            DatagramPacket dp = new DatagramPacket(buf, buf.length);
            gcs.receive(dp);
            for (int i = 0; i < dp.getLength(); i++) {
                MAVLinkPacket p = parser.mavlink_parse_char(buf[i] & 0xFF);
                if (p != null) return p;
            }
        }
    }

    @Test
    public void vehicleFramesSignedWithTheKeyVerifyAndOthersDoNot() throws Exception {
        byte[] key = new byte[32];
        Arrays.fill(key, (byte) 0x5A);
        byte[] wrong = key.clone();
        // The wrong key differs from the real one only in the lowest bit of its last byte.
        wrong[31] ^= 1;
        MAVLinkPacket first;
        MAVLinkPacket second;
        try (MavlinkVehicleSim vehicle = new MavlinkVehicleSim(0);
             DatagramSocket gcs = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))) {
            // The key is set before start(), so the vehicle signs its very first frames.
            vehicle.signingKey = key;
            vehicle.setGcs(gcs.getLocalPort());
            gcs.setSoTimeout(3000);
            vehicle.start();
            first = nextFrame(gcs);
            second = nextFrame(gcs);
        }
        assertTrue(SIGNING.isMessageSigned(first));
        assertTrue(SIGNING.verifySignature(key, first));
        assertFalse(SIGNING.verifySignature(wrong, first));
        // The second frame's timestamp must be strictly greater than the first's, not merely
        // equal.
        assertTrue(SIGNING.signatureTimestamp(second.signature) > SIGNING.signatureTimestamp(first.signature));
        assertEquals(0, SIGNING.signatureLinkId(first.signature));

        // This changes payload byte 0 in place through an absolute put, so the header and the
        // signature bytes stay the same.
        first.payload.payload.put(0, (byte) (first.payload.payload.get(0) ^ 0x01));
        assertFalse("a changed payload no longer matches its signature", SIGNING.verifySignature(key, first));

        // Under STRICT, an unsigned message with id 0 is refused but one with id 109 is accepted.
        // Under PENDING, id 0 is accepted.
        assertFalse(SIGNING.acceptsUnsigned(MavlinkSigning.UnsignedAcceptancePolicy.STRICT, 0));
        assertTrue(SIGNING.acceptsUnsigned(MavlinkSigning.UnsignedAcceptancePolicy.STRICT, 109));
        assertTrue(SIGNING.acceptsUnsigned(MavlinkSigning.UnsignedAcceptancePolicy.PENDING, 0));
    }
}
