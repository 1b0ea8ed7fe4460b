/*
 * Builds the RC link from an SDK parser and RcWrapperImpl over in-memory PortStream stubs, and
 * checks framing in both directions. Inbound frames come from the wrapper's own createPacket and
 * toBytes, so the tests need no knowledge of the v2 layout. They prepend noise, split or delay
 * delivery, and wait on a latch set by the listener or the parser. Outbound bytes are checked with
 * the wrapper's framing helpers. Each test releases the wrapper in finally whatever the outcome;
 * the stub ports block in read until their thread is interrupted.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.message.RcMessageV2;
import com.selrevio.imagetransmission.config.SettingsConfig;
import com.selrevio.imagetransmission.contract.parser.BaseParser;
import com.selrevio.imagetransmission.contract.parser.WiredRCParserVariant;
import com.selrevio.imagetransmission.contract.protocol.DeviceInfo;
import com.selrevio.imagetransmission.contract.protocol.IRCProtocolListener;
import com.selrevio.imagetransmission.contract.protocol.Param24G;
import com.selrevio.imagetransmission.contract.protocol.Param58G;
import com.selrevio.imagetransmission.decoder.DecodeConfig;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import media.ui.PortStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import packet.BasePacket;

/**
 * The SDK's RC protocol (job 26) as AoaConnectionClient joins it (WiredRCParserVariant(ctx, 1, 0) under
 * RcWrapperImpl(.., 1)): a 5.8G link report framed in v2, arriving after line noise and split over two reads,
 * reaches the protocol listener; what the link writes is itself a valid v2 frame.
 */
@RunWith(RobolectricTestRunner.class)
public class RcLinkTest {
    @Test
    public void splitFrameAfterNoiseReachesListener() throws Exception {
        LinkedBlockingQueue<byte[]> incoming = new LinkedBlockingQueue<>();
        // Collects everything the wrapper writes. write is synchronized on the port, so the read
        // under the same lock below never sees half a write.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        PortStream port = new PortStream() {
            @Override public synchronized int write(int timeout, byte[] bytes) {
                written.write(bytes, 0, bytes.length);
                return bytes.length;
            }
            // Each read hands over exactly one queued chunk and blocks until one is queued; an
            // interrupt becomes an InterruptedIOException, which ends the read with an I/O error.
            @Override public int read(int timeout, byte[] buffer) throws java.io.IOException {
                try {
                    byte[] chunk = incoming.take();
                    System.arraycopy(chunk, 0, buffer, 0, chunk.length);
                    return chunk.length;
                } catch (InterruptedException e) {
                    throw new java.io.InterruptedIOException();
                }
            }
        };
        CountDownLatch received = new CountDownLatch(1);
        // A one-slot array lets the listener callback hand the report back to the test.
        Param58G[] report = new Param58G[1];
        // Software decoding: the host has no hardware codecs.
        SettingsConfig.setDecodeType(RuntimeEnvironment.getApplication(), 1);
        WiredRCParserVariant parser = new WiredRCParserVariant(RuntimeEnvironment.getApplication(), 1, 0);
        parser.setRCProtocolListener(new IRCProtocolListener() {
            @Override public void onDecodeConfig(DecodeConfig config) { }
            @Override public void onDeviceInfo(DeviceInfo info) { }
            @Override public void onParam24G(Param24G param) { }
            @Override public void onRelayAirUnitParam(Param58G param) { }
            @Override public void onParam58G(Param58G param) {
                report[0] = param;
                received.countDown();
            }
        });
        // The test never calls read itself, so the wrapper has to pull from the port and write its
        // heartbeat on its own once constructed.
        RcWrapperImpl wrapper = new RcWrapperImpl(parser, port, 1);
        try {
            RcMessageV2 status = (RcMessageV2) wrapper.createPacket();
            // This command id is the one this parser reports through onParam58G; the seq value is
            // arbitrary.
            status.commandInfo.cmdId = 131;
            status.commandInfo.seq = 7;
            // signal -61, delay 35 ms: little-endian 32-bit fields.
            status.payload = new byte[] {(byte) 0xC3, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 35, 0, 0, 0};
            byte[] frame = status.toBytes();
            byte[] noisy = new byte[8 + frame.length];
            // Eight noise bytes before the header force the parser to skip ahead to it.
            Arrays.fill(noisy, 0, 8, (byte) 0x17);
            System.arraycopy(frame, 0, noisy, 8, frame.length);
            // The first read carries the 8 noise bytes and the frame's first 12 bytes, the second
            // read the rest, so the frame must be reassembled across reads.
            incoming.put(Arrays.copyOfRange(noisy, 0, 20));
            incoming.put(Arrays.copyOfRange(noisy, 20, noisy.length));

            assertTrue(received.await(20, TimeUnit.SECONDS));
            // 0xC3 FF FF FF in little-endian order is 0xFFFFFFC3, which as a signed 32-bit value
            // is 195 − 256 = −61; 35, 0, 0, 0 is 35.
            assertEquals(-61, report[0].getSignal());
            assertEquals(35, report[0].getDelayTime());

            // The 500 ms heartbeat goes out as a whole v2 frame that the same framing accepts.
            long end = System.currentTimeMillis() + 20_000;
            while (written.size() < 18 && System.currentTimeMillis() < end) Thread.sleep(20);
            byte[] out;
            // Copied under the port's lock so a heartbeat write in progress is not read half done.
            synchronized (port) {
                out = written.toByteArray();
            }
            // The length field is read from offset 0, so the first bytes written must be a frame
            // header. The header id and the checksum are then checked over exactly that frame's
            // bytes.
            int length = wrapper.computeFrameLength(wrapper.readLengthField(out));
            assertEquals(wrapper.expectedHeaderId(), wrapper.readHeaderId(out));
            assertTrue(wrapper.isChecksumValid(Arrays.copyOfRange(out, 0, length)));
        } finally {
            wrapper.release();
        }
    }

    @Test
    public void frameAfterOddLengthNoiseReachesListener() throws Exception {
        PortStream port = new PortStream() {
            @Override public int write(int timeout, byte[] bytes) {
                return bytes.length;
            }
            @Override public int read(int timeout, byte[] buffer) throws java.io.IOException {
                try {
                    // A fresh latch that is never counted down, so read blocks until interrupted
                    // and nothing arrives through the port.
                    new CountDownLatch(1).await();
                } catch (InterruptedException e) {
                    throw new java.io.InterruptedIOException();
                }
                return 0;
            }
        };
        CountDownLatch received = new CountDownLatch(1);
        SettingsConfig.setDecodeType(RuntimeEnvironment.getApplication(), 1);
        WiredRCParserVariant parser = new WiredRCParserVariant(RuntimeEnvironment.getApplication(), 1, 0);
        parser.setRCProtocolListener(new IRCProtocolListener() {
            @Override public void onDecodeConfig(DecodeConfig config) { }
            @Override public void onDeviceInfo(DeviceInfo info) { }
            @Override public void onParam24G(Param24G param) { }
            @Override public void onRelayAirUnitParam(Param58G param) { }
            @Override public void onParam58G(Param58G param) {
                received.countDown();
            }
        });
        RcWrapperImpl wrapper = new RcWrapperImpl(parser, port, 1);
        try {
            RcMessageV2 status = (RcMessageV2) wrapper.createPacket();
            status.commandInfo.cmdId = 131;
            status.commandInfo.seq = 8;
            status.payload = new byte[] {(byte) 0xC3, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 35, 0, 0, 0};
            byte[] frame = status.toBytes();
            // Five bytes of line noise put the header at an offset that is not a multiple of 4.
            byte[] noisy = new byte[5 + frame.length];
            Arrays.fill(noisy, 0, 5, (byte) 0x17);
            System.arraycopy(frame, 0, noisy, 5, frame.length);
            // The bytes go straight into onData, bypassing the port, with the header at offset 5.
            wrapper.onData(noisy);

            assertTrue(received.await(20, TimeUnit.SECONDS));
        } finally {
            wrapper.release();
        }
    }

    @Test
    public void frameArrivingWhileLinkOpensIsFramedAsV2() throws Exception {
        // A default message serialized as a v2 frame; only its arrival at parse matters, not its
        // content.
        byte[] frame = new RcMessageV2().toBytes();
        AtomicBoolean sent = new AtomicBoolean();
        PortStream port = new PortStream() {
            @Override public int write(int timeout, byte[] bytes) {
                return bytes.length;
            }
            @Override public int read(int timeout, byte[] buffer) throws java.io.IOException {
                // Only the first read returns the frame; later reads block like the stub above.
                if (!sent.getAndSet(true)) {
                    System.arraycopy(frame, 0, buffer, 0, frame.length);
                    return frame.length;
                }
                try {
                    new CountDownLatch(1).await();
                } catch (InterruptedException e) {
                    throw new java.io.InterruptedIOException();
                }
                return 0;
            }
        };
        CountDownLatch parsed = new CountDownLatch(1);
        BaseParser parser = new BaseParser(RuntimeEnvironment.getApplication()) {
            @Override public void setWrapper(BaseWrapper wrapper) {
                // The device answers at once, while the wrapper is still being built.
                try {
                    // The 500 ms pause keeps setWrapper from returning even though the first read
                    // has already handed over the frame.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // Counting down here shows the frame reached the parser; returning null is enough for
            // that.
            @Override public BasePacket parse(byte[] data) {
                parsed.countDown();
                return null;
            }
        };
        RcWrapperImpl wrapper = new RcWrapperImpl(parser, port, 1);
        try {
            // Five seconds is well beyond the 500 ms pause, so a frame dropped during the pause
            // fails the test rather than just arriving late.
            assertTrue(parsed.await(5, TimeUnit.SECONDS));
        } finally {
            wrapper.release();
        }
    }
}
