/*
 * Feeds hand-built OSD frames to OsdProtocolParser and records each onAttitude callback through a
 * dynamic proxy listener. frame() builds a frame the parser accepts. The tests check that the
 * parser resyncs past a leading junk byte and buffers a frame split across reads.
 */
package app.osd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.selrevio.imagetransmission.contract.protocol.osd.IOSDInfoListener;

import crc.STV100Utils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 27: the video link's OSD frames reach the listener; a frame cut short waits for the rest. */
@RunWith(RobolectricTestRunner.class)
public class OsdProtocolParserTest {
    /**
     * One pitch and roll pair per onAttitude call; JUnit makes a new instance per test, so each
     * test starts with an empty list.
     */
    private final List<float[]> attitudes = new ArrayList<>();

    private OsdProtocolParser parser() {
        OsdProtocolParser parser = new OsdProtocolParser();
        // The proxy implements every listener method; only onAttitude is recorded, and every call
        // returns null.
        parser.setListener((IOSDInfoListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IOSDInfoListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onAttitude")) attitudes.add(new float[] {(Float) args[0], (Float) args[1]});
                    return null;
                }));
        return parser;
    }

    /** 0xCC, length LE, seq, command, data, CRC-8 of all before. */
    private static byte[] frame(int cmd, int... data) {
        byte[] f = new byte[data.length + 6];
        f[0] = (byte) 0xCC;
        // Only the low length byte is set, so data must stay under 256 bytes; f[2] and f[3] stay
        // 0.
        f[1] = (byte) data.length;
        f[4] = (byte) cmd;
        for (int i = 0; i < data.length; i++) f[5 + i] = (byte) data[i];
        int sum = 0;
        // Every byte except the last is run through the table, starting from 0, and the result
        // becomes the final byte.
        for (int i = 0; i < f.length - 1; i++) sum = STV100Utils.crcTab[sum ^ (f[i] & 0xFF)];
        f[f.length - 1] = (byte) sum;
        return f;
    }

    @Test
    public void attitudeFrameGivesPitchAndRoll() {
        // pitch 12.5 (125 = 0x007D), roll -3.0 (-30 = 0xFFE2), after a stray byte the parser resyncs past
        byte[] f = frame(6, 0x7D, 0x00, 0xE2, 0xFF);
        // The stray byte goes first, so the frame starts at offset 1.
        byte[] withJunk = new byte[f.length + 1];
        withJunk[0] = 0x11;
        System.arraycopy(f, 0, withJunk, 1, f.length);
        parser().onRawData(withJunk);
        assertArrayEquals(new float[] {12.5f, -3.0f}, attitudes.get(0), 0.001f);
    }

    @Test
    public void shortFrameWaitsForTheRest() {
        OsdProtocolParser parser = parser();
        byte[] f = frame(6, 0x0A, 0x00, 0x14, 0x00);
        // The 10-byte frame arrives as 4, 4 and 2 bytes. After 8 bytes, the last data byte and the
        // CRC are still missing, so no callback may fire yet.
        parser.onRawData(Arrays.copyOfRange(f, 0, 4));
        parser.onRawData(Arrays.copyOfRange(f, 4, 8));
        assertTrue(attitudes.isEmpty());
        parser.onRawData(Arrays.copyOfRange(f, 8, f.length));
        // 0x0A is 10 and 0x14 is 20, read as tenths, so 1.0 and 2.0.
        assertArrayEquals(new float[] {1.0f, 2.0f}, attitudes.get(0), 0.001f);
    }
}
