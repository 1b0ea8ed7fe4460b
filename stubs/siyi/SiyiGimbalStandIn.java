// Stands in for the SIYI gimbal camera on its UDP control port: a socket on 127.0.0.1 that decodes
// the SIYI frames (0x55 0x66, ctrl, length, sequence, command, payload, CRC-16/XMODEM, little-endian),
// keeps every valid frame it received, and answers: attitude (0x0D) from the yaw and pitch rates it was
// told (rotation, 0x07), the zoom state (0x05), and the RC channel stream request (0x42). It draws and
// films nothing.
package siyi;

import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class SiyiGimbalStandIn implements Closeable {

    /** One decoded frame. */
    public static final class Frame {
        public final int ctrl;
        public final int seq;
        public final int cmd;
        public final byte[] payload;

        Frame(int ctrl, int seq, int cmd, byte[] payload) {
            this.ctrl = ctrl;
            this.seq = seq;
            this.cmd = cmd;
            this.payload = payload;
        }
    }

    private final DatagramSocket socket;
    private final Thread thread;
    private final LinkedBlockingQueue<Frame> received = new LinkedBlockingQueue<>();
    private final List<Frame> all = new ArrayList<>();
    private volatile int yawRate;
    private volatile int pitchRate;
    private volatile int zoom;
    private double yawDeg;
    private double pitchDeg;
    private long lastAttitudeNs = System.nanoTime();
    private int replySeq;

    /** Listens on 127.0.0.1:port (0 picks a free port). */
    public SiyiGimbalStandIn(int port) throws SocketException {
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        thread = new Thread(this::serve, "siyi-gimbal-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The next valid frame received, or null after timeoutMs. */
    public Frame next(long timeoutMs) throws InterruptedException {
        return received.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** The next valid frame with the given command, or null after timeoutMs. */
    public Frame next(int cmd, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        for (long left = timeoutMs; left > 0; left = end - System.currentTimeMillis()) {
            Frame f = next(left);
            if (f != null && f.cmd == cmd) return f;
        }
        return null;
    }

    public synchronized List<Frame> frames() {
        return new ArrayList<>(all);
    }

    public int yawRate() {
        return yawRate;
    }

    public int pitchRate() {
        return pitchRate;
    }

    public int zoom() {
        return zoom;
    }

    private void serve() {
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(in);
            } catch (Exception e) {
                return;
            }
            Frame f = decode(in.getData(), in.getOffset(), in.getLength());
            if (f == null) continue;
            synchronized (this) {
                all.add(f);
            }
            byte[] reply = answer(f);
            received.add(f);
            if (reply != null) {
                try {
                    socket.send(new DatagramPacket(reply, reply.length, in.getAddress(), in.getPort()));
                } catch (Exception ignored) {
                }
            }
        }
    }

    private synchronized byte[] answer(Frame f) {
        switch (f.cmd) {
            case 0x07: // gimbal rotation: yaw and pitch rates, -100..100
                if (f.payload.length < 2) return null;
                advance();
                yawRate = f.payload[0];
                pitchRate = f.payload[1];
                return encode(2, replySeq++, 0x07, new byte[]{1});
            case 0x05: // manual zoom: 1 in, 0 stop, -1 out; answers the zoom multiple x10
                if (f.payload.length < 1) return null;
                zoom = Integer.signum(f.payload[0]);
                return encode(2, replySeq++, 0x05, new byte[]{10, 0});
            case 0x0D: { // attitude request: yaw, pitch, roll and their rates, int16 in 0.1 units
                advance();
                short[] v = {(short) (yawDeg * 10), (short) (pitchDeg * 10), 0, (short) (yawRate * 10), (short) (pitchRate * 10), 0};
                byte[] p = new byte[12];
                for (int i = 0; i < 6; i++) {
                    p[2 * i] = (byte) v[i];
                    p[2 * i + 1] = (byte) (v[i] >> 8);
                }
                return encode(2, replySeq++, 0x0D, p);
            }
            case 0x42: // RC channel stream request: accepted
                return encode(2, replySeq++, 0x42, new byte[]{1});
            default:
                return null;
        }
    }

    // Turns the gimbal at the last rates (a rate of 100 taken as 100 deg/s) for the time passed.
    private void advance() {
        long now = System.nanoTime();
        double s = (now - lastAttitudeNs) / 1e9;
        lastAttitudeNs = now;
        yawDeg = Math.max(-180, Math.min(180, yawDeg + yawRate * s));
        pitchDeg = Math.max(-90, Math.min(25, pitchDeg + pitchRate * s));
    }

    /** Decodes one frame at off, or null if it is not a whole frame with a valid CRC. */
    public static Frame decode(byte[] b, int off, int len) {
        if (len < 10 || (b[off] & 0xFF) != 0x55 || (b[off + 1] & 0xFF) != 0x66) return null;
        int dataLen = (b[off + 3] & 0xFF) | (b[off + 4] & 0xFF) << 8;
        if (len < dataLen + 10) return null;
        int crc = (b[off + 8 + dataLen] & 0xFF) | (b[off + 9 + dataLen] & 0xFF) << 8;
        if (crc16(b, off, dataLen + 8) != crc) return null;
        byte[] payload = new byte[dataLen];
        System.arraycopy(b, off + 8, payload, 0, dataLen);
        return new Frame(b[off + 2] & 0xFF, (b[off + 5] & 0xFF) | (b[off + 6] & 0xFF) << 8, b[off + 7] & 0xFF, payload);
    }

    public static byte[] encode(int ctrl, int seq, int cmd, byte[] payload) {
        byte[] f = new byte[payload.length + 10];
        f[0] = 0x55;
        f[1] = 0x66;
        f[2] = (byte) ctrl;
        f[3] = (byte) payload.length;
        f[4] = (byte) (payload.length >> 8);
        f[5] = (byte) seq;
        f[6] = (byte) (seq >> 8);
        f[7] = (byte) cmd;
        System.arraycopy(payload, 0, f, 8, payload.length);
        int crc = crc16(f, 0, payload.length + 8);
        f[payload.length + 8] = (byte) crc;
        f[payload.length + 9] = (byte) (crc >> 8);
        return f;
    }

    // CRC-16/XMODEM: polynomial 0x1021, initial value 0.
    static int crc16(byte[] b, int off, int len) {
        int crc = 0;
        for (int i = off; i < off + len; i++) {
            crc ^= (b[i] & 0xFF) << 8;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                crc &= 0xFFFF;
            }
        }
        return crc;
    }

    @Override
    public void close() {
        socket.close();
    }
}
