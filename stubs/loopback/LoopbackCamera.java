/*
 * Stand-in for the SIYI camera on the video link (192.168.144.25/.26), served on 127.0.0.1 for runs and tests.
 * Two listeners: an RTSP server that answers OPTIONS, DESCRIBE (one H.264 track in the SDP), SETUP, PLAY and
 * TEARDOWN, with Digest authentication when a user is set; and the camera's TCP control port, which answers
 * the SDK's framed commands (magic 0x5566AABB, flags, little-endian payload length, command id at byte 11,
 * CRC-32 of the header at 12..15, payload, CRC-32 of the frame at the end): the version query with the camera
 * type, the record toggle with its result, the work-mode query and set, and an ack for any frame that asks one.
 * A third listener is the air unit's RC link (RC protocol v2 frames, command id at byte 9): it reports the link
 * authenticated (command 47) once the app has sent its first frame. It sends no video.
 */
package loopback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

public final class LoopbackCamera implements AutoCloseable {
    public static final int MAGIC = 0x5566AABB;

    private final ServerSocket rtsp;
    private final ServerSocket control;
    private final ServerSocket rc;
    private final String user;
    private final String password;
    private final int cameraType;
    private int workMode = 1;
    /** RTSP methods and control command ids in the order they arrived. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public LoopbackCamera(String user, String password, int cameraType) throws IOException {
        this(user, password, cameraType, 0, 0, 0);
    }

    /** Fixed ports for a run (the camera's 8554, 37256 and the air unit's 5864); 0 takes a free one. */
    public LoopbackCamera(String user, String password, int cameraType, int rtspPort, int controlPort, int rcPort)
            throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        this.rtsp = new ServerSocket(rtspPort, 4, lo);
        this.control = new ServerSocket(controlPort, 4, lo);
        this.rc = new ServerSocket(rcPort, 4, lo);
        this.user = user;
        this.password = password;
        this.cameraType = cameraType;
        accept(rtsp, 0);
        accept(control, 1);
        accept(rc, 2);
    }

    public int rtspPort() {
        return rtsp.getLocalPort();
    }

    public int controlPort() {
        return control.getLocalPort();
    }

    public int rcPort() {
        return rc.getLocalPort();
    }

    private void accept(ServerSocket server, int kind) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> {
                        try (Socket sock = s) {
                            if (kind == 0) serveRtsp(sock); else if (kind == 1) serveControl(sock); else serveRc(sock);
                        } catch (IOException ignored) {
                        }
                    }, "loopback-camera-client");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "loopback-camera-" + kind);
        t.setDaemon(true);
        t.start();
    }

    // ---- RTSP ----

    private void serveRtsp(Socket sock) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = sock.getOutputStream();
        String nonce = Long.toHexString(System.nanoTime());
        String line;
        while ((line = in.readLine()) != null) {
            if (line.isEmpty()) continue;
            String[] req = line.split(" ");
            Map<String, String> headers = new HashMap<>();
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                int i = line.indexOf(':');
                if (i > 0) headers.put(line.substring(0, i).trim().toLowerCase(), line.substring(i + 1).trim());
            }
            String method = req[0];
            String uri = req.length > 1 ? req[1] : "";
            received.add(method);
            StringBuilder head = new StringBuilder();
            String body = "";
            // Methods with no branch below, such as ANNOUNCE or RECORD, still get 200 OK with only
            // CSeq, where an RTSP server answers a method it does not implement with 501 Not
            // Implemented.
            String status = "200 OK";
            if (user != null && !authorized(headers.get("authorization"), method, nonce)) {
                status = "401 Unauthorized";
                head.append("WWW-Authenticate: Digest realm=\"camera\", nonce=\"").append(nonce).append("\"\r\n");
            } else if ("OPTIONS".equals(method)) {
                head.append("Public: OPTIONS, DESCRIBE, SETUP, PLAY, PAUSE, TEARDOWN\r\n");
            } else if ("DESCRIBE".equals(method)) {
                body = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=camera\r\nt=0 0\r\nm=video 0 RTP/AVP 96\r\n"
                        + "a=rtpmap:96 H264/90000\r\na=control:trackID=0\r\n";
                head.append("Content-Base: ").append(uri).append("/\r\nContent-Type: application/sdp\r\n");
            } else if ("SETUP".equals(method)) {
                // The client's Transport is echoed unchanged, with no server_port or ssrc added,
                // and interleaved TCP is assumed when the client sends none; an RTSP server
                // answers with the transport it chose, including its own ports for UDP.
                String transport = headers.getOrDefault("transport", "RTP/AVP/TCP;unicast;interleaved=0-1");
                head.append("Transport: ").append(transport).append("\r\nSession: 12345678;timeout=60\r\n");
            } else if ("PLAY".equals(method) || "PAUSE".equals(method)) {
                // PLAY starts no RTP here, unlike an RTSP server, which streams the media once
                // PLAY is answered; every client gets the same fixed session id, and a Session
                // header naming another session is not refused with 454 Session Not Found as a
                // server would.
                head.append("Session: 12345678\r\n");
            }
            StringBuilder resp = new StringBuilder("RTSP/1.0 ").append(status).append("\r\n");
            resp.append("CSeq: ").append(headers.getOrDefault("cseq", "0")).append("\r\n").append(head);
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            if (b.length > 0) resp.append("Content-Length: ").append(b.length).append("\r\n");
            resp.append("\r\n").append(body);
            out.write(resp.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
            if ("TEARDOWN".equals(method)) return;
        }
    }

    private boolean authorized(String auth, String method, String nonce) {
        if (auth == null || !auth.startsWith("Digest")) return false;
        String uri = field(auth, "uri");
        String response = field(auth, "response");
        String ha1 = md5(user + ":camera:" + password);
        String ha2 = md5(method + ":" + uri);
        return md5(ha1 + ":" + nonce + ":" + ha2).equals(response);
    }

    private static String field(String auth, String name) {
        int i = auth.indexOf(name + "=");
        if (i < 0) return "";
        String rest = auth.substring(i + name.length() + 1).trim();
        if (rest.startsWith("\"")) return rest.substring(1, rest.indexOf('"', 1));
        int end = rest.indexOf(',');
        return (end < 0 ? rest : rest.substring(0, end)).trim();
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- control port ----

    private void serveControl(Socket sock) throws IOException {
        InputStream in = sock.getInputStream();
        OutputStream out = sock.getOutputStream();
        byte[] head = new byte[16];
        while (readFully(in, head)) {
            int magic = ((head[0] & 0xFF) << 24) | ((head[1] & 0xFF) << 16) | ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
            if (magic != MAGIC) continue;
            int len = (head[5] & 0xFF) | ((head[6] & 0xFF) << 8) | ((head[7] & 0xFF) << 16) | ((head[8] & 0xFF) << 24);
            byte[] rest = new byte[len + 4];
            if (!readFully(in, rest)) return;
            int cmd = head[11] & 0xFF;
            byte[] payload = java.util.Arrays.copyOf(rest, len);
            received.add(String.valueOf(cmd));
            switch (cmd) {
                case 148: // version: patch, minor, major, camera type
                    out.write(frame(148, false, new byte[]{0, 1, 3, (byte) cameraType}));
                    break;
                case 144: // record on/off: the result (129) and the new status (128)
                    byte on = payload.length > 0 ? payload[0] : 0;
                    out.write(frame(129, false, new byte[]{on, 1}));
                    out.write(frame(128, false, new byte[]{on}));
                    break;
                case 146:
                    out.write(frame(146, false, new byte[]{(byte) workMode, 0}));
                    break;
                case 147:
                    workMode = payload.length > 1 ? payload[1] : workMode;
                    out.write(frame(147, false, new byte[]{(byte) workMode, 0}));
                    break;
                default:
                    if ((head[4] & 1) == 1) out.write(frame(cmd, true, new byte[0]));
            }
            out.flush();
        }
    }

    // ---- RC link ----

    private void serveRc(Socket sock) throws IOException {
        InputStream in = sock.getInputStream();
        OutputStream out = sock.getOutputStream();
        byte[] head = new byte[14];
        boolean authenticated = false;
        while (readFully(in, head)) {
            int len = (head[5] & 0xFF) | ((head[6] & 0xFF) << 8);
            if (!readFully(in, new byte[len + 4])) return;
            received.add("rc" + (head[9] & 0xFF));
            if (!authenticated) {
                authenticated = true;
                out.write(rcFrame(47, new byte[]{1}));
                out.flush();
            }
        }
    }

    /** One RC protocol v2 frame. */
    public static byte[] rcFrame(int cmd, byte[] payload) {
        byte[] f = new byte[payload.length + 18];
        f[0] = 0x55; f[1] = 0x66; f[2] = (byte) 0xAA; f[3] = (byte) 0xBB;
        f[5] = (byte) payload.length;
        f[6] = (byte) (payload.length >>> 8);
        f[9] = (byte) cmd;
        putCrc(f, 10, 10);
        System.arraycopy(payload, 0, f, 14, payload.length);
        putCrc(f, f.length - 4, f.length - 4);
        return f;
    }

    private static boolean readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) return false;
            off += n;
        }
        return true;
    }

    /** One control frame: bit 1 of the flags marks an ack. */
    public static byte[] frame(int cmd, boolean ack, byte[] payload) {
        byte[] f = new byte[payload.length + 20];
        f[0] = 0x55; f[1] = 0x66; f[2] = (byte) 0xAA; f[3] = (byte) 0xBB;
        f[4] = (byte) (ack ? 2 : 0);
        for (int i = 0; i < 4; i++) f[5 + i] = (byte) (payload.length >>> (8 * i));
        f[11] = (byte) cmd;
        putCrc(f, 12, 12);
        System.arraycopy(payload, 0, f, 16, payload.length);
        putCrc(f, f.length - 4, f.length - 4);
        return f;
    }

    private static void putCrc(byte[] f, int length, int at) {
        CRC32 crc = new CRC32();
        crc.update(f, 0, length);
        int v = (int) crc.getValue();
        for (int i = 0; i < 4; i++) f[at + i] = (byte) (v >>> (8 * i));
    }

    @Override
    public void close() throws IOException {
        rtsp.close();
        control.close();
        rc.close();
    }
}
