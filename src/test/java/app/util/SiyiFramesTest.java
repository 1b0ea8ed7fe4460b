/*
 * Encodes a four-byte payload into a frame, parses it back from an offset inside a larger buffer,
 * and checks that corrupting one byte near the end makes parsing return null.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.net.SiyiFrame;
import org.junit.Test;

public class SiyiFramesTest {
    @Test
    public void frameEncodedThenDecoded() {
        byte[] payload = {1, -2, 3, 4};
        byte[] frame = ComposeUtilsKt.buildPacket(7, 513, payload);
        // 14 bytes: the 4-byte payload plus 10 bytes of framing.
        assertEquals(14, frame.length);
        assertEquals(0x55, frame[0] & 255);
        assertEquals(0x66, frame[1] & 255);

        // Three leading bytes before the frame check that parsePacket reads from the given offset,
        // not from the start of the buffer.
        byte[] buffer = new byte[frame.length + 3];
        System.arraycopy(frame, 0, buffer, 3, frame.length);
        SiyiFrame parsed = ComposeUtilsKt.parsePacket(3, frame.length, buffer);
        // The parsed frame carries the 513 and 7 passed to buildPacket, and the payload survives
        // byte for byte.
        assertEquals(new SiyiFrame(1, 513, 7, payload), parsed);
        assertArrayEquals(payload, parsed.payload);

        buffer[3 + 12] ^= 1; // a broken CRC byte
        assertNull(ComposeUtilsKt.parsePacket(3, frame.length, buffer));
    }
}
