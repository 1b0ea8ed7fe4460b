// Stand-in for the drone: a PX4-like MAVLink vehicle (sysid 1, compid 1) that answers on loopback UDP.
// It sends heartbeat and telemetry, and answers parameters, commands, missions, MAVLink FTP and log
// downloads. Started by the test or run that needs it; bound to 127.0.0.1 only.
package sim;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Parser;
import com.IxbeNex.common.*;
import com.IxbeNex.minimal.msg_heartbeat;
import com.IxbeNex.standard.msg_autopilot_version;
import com.IxbeNex.standard.msg_global_position_int;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MavlinkVehicleSim implements AutoCloseable {
    public static final int SYSID = 1;
    public static final int COMPID = 1;
    private static final int PX4_MAIN_MODE_POSCTL = 3;
    /** Satellites the stand-in's GPS_RAW_INT reports (3D fix). */
    public static final short GPS_SATELLITES = 12;

    private final DatagramSocket socket;
    private volatile InetSocketAddress gcs;
    private volatile boolean running;
    private Thread rxThread;
    private Thread txThread;
    private int seq;

    /** Vehicle state the GCS sees and changes. */
    public volatile boolean armed;
    public volatile long customMode = (long) PX4_MAIN_MODE_POSCTL << 16;
    /** Parameter name to {value, MAV_PARAM_TYPE}, in index order. */
    public final Map<String, float[]> params = new LinkedHashMap<>();
    public final List<msg_mission_item_int> mission = new ArrayList<>();
    /** MAVLink FTP files: path to bytes. Directories are the paths' parents. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Onboard logs by id (1-based). */
    public final List<byte[]> logs = new ArrayList<>();
    /** When set, every frame sent is signed and received signed frames must carry this key. */
    public volatile byte[] signingKey;
    /** The last MANUAL_CONTROL the GCS sent, or null. */
    public volatile msg_manual_control lastManualControl;
    /** The last COMMAND_INT the GCS sent (e.g. DO_REPOSITION for the map's Go to), or null; each is acked accepted. */
    public volatile msg_command_int lastCommandInt;
    /** With a gimbal manager (on the autopilot component, device 1) it announces itself once a second. */
    public volatile boolean gimbalManager;
    /** When set, an OBSTACLE_DISTANCE ring (72 sectors of 5 degrees, cm, max 10 m) goes out with the fast telemetry. */
    public volatile int[] obstacleCm;
    /** The last GIMBAL_MANAGER_SET_ATTITUDE received, null before one. */
    public volatile msg_gimbal_manager_set_attitude lastGimbalAttitude;
    /** The last DRT servo test command (31100) received: {action, value}, null before one. */
    public volatile float[] lastServoCommand;
    /** The last COMPONENT_ARM_DISARM's param2 (21196 = forced), 0 before one. */
    public volatile float lastArmForce;
    /** PREFLIGHT_REBOOT_SHUTDOWN commands received. */
    public volatile int reboots;
    /** The battery charge SYS_STATUS reports (%), and the autopilot's temperature (cdegC) a SCALED_IMU reports when not 0. */
    public volatile int batteryRemaining = 87;
    public volatile short imuTemperature;
    /** When set, ESC_INFO with these four ESCs' temperatures (cdegC) goes out once a second. */
    public volatile short[] escTemperatures;
    /** When set, MISSION_CURRENT (with the plan's item count) goes out once a second, as an autopilot streams it. */
    public volatile boolean streamMissionCurrent;
    /** This vehicle's system id (a second stand-in on the same link takes another). */
    public volatile int sysid = SYSID;
    /** The plan's id (MAVLink 2 mission protocol's opaque id): a new one with each plan uploaded. */
    public volatile long missionId = 1;
    // link (issue 27): a vehicle gone silent (powered off, out of range) sends nothing, not even answers, until cleared
    public volatile boolean silent;
    private long signingTimestamp;

    private List<msg_mission_item_int> upload;
    private int uploadCount;
    private final Map<Integer, byte[]> ftpSessions = new LinkedHashMap<>();

    public MavlinkVehicleSim(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        params.put("SYS_AUTOSTART", new float[] {4001, 6});
        params.put("MPC_XY_VEL_MAX", new float[] {12f, 9});
        params.put("RTL_RETURN_ALT", new float[] {30f, 9});
        params.put("COM_RC_LOSS_T", new float[] {0.5f, 9});
        params.put("BAT1_N_CELLS", new float[] {4, 6});
        files.put("/fs/microsd/log/2026-01-01/10_00_00.ulg", ramp(1000));
        logs.add(ramp(300));
    }

    private static byte[] ramp(int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 7 + 3);
        return b;
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The GCS port it sends to (-1 before it has one). */
    public int gcsPort() {
        InetSocketAddress g = gcs;
        return g == null ? -1 : g.getPort();
    }

    /** Where the vehicle sends before it has heard from a GCS. */
    public void setGcs(int port) {
        gcs = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
    }

    public void start() {
        running = true;
        rxThread = new Thread(this::receiveLoop, "sim-vehicle-rx");
        txThread = new Thread(this::telemetryLoop, "sim-vehicle-tx");
        rxThread.setDaemon(true);
        txThread.setDaemon(true);
        rxThread.start();
        txThread.start();
    }

    @Override
    public void close() {
        running = false;
        socket.close();
        if (txThread != null) txThread.interrupt();
    }

    // ── sending ──────────────────────────────────────────────────────────────────
    /** Sends one STATUSTEXT (MAV_SEVERITY 0..7, up to 50 bytes of text), as PX4 does for its messages. */
    public void sendStatusText(int severity, String text) {
        msg_statustext st = new msg_statustext();
        st.severity = (short) severity;
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, st.text, 0, Math.min(b.length, st.text.length));
        send(st);
    }

    // rest (session 4): the RFU companion's side of the TUNNEL link (payload_type 40001): the frames the GCS sent,
    // and a frame the companion sends it.
    public final List<byte[]> tunnelFrames = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Sends one RFU frame to the GCS as the companion does (TUNNEL, payload_type 40001, to every system). */
    public void sendTunnel(byte[] frame) {
        msg_tunnel t = new msg_tunnel();
        t.payload_type = 40001;
        t.payload_length = (short) frame.length;
        for (int i = 0; i < frame.length; i++) t.payload[i] = (short) (frame[i] & 0xFF);
        send(t);
    }

    private synchronized void send(com.IxbeNex.Messages.MAVLinkMessage msg) {
        InetSocketAddress to = gcs;
        if (to == null || socket.isClosed()) return;
        if (silent) return;
        msg.sysid = sysid;
        msg.compid = COMPID;
        msg.isMavlink2 = true;
        MAVLinkPacket packet = msg.pack();
        packet.seq = seq++ & 0xFF;
        byte[] key = signingKey;
        byte[] bytes = key != null
                ? packet.encodeSignedPacket(key, 0, Math.max(++signingTimestamp, (System.currentTimeMillis() - 1_420_070_400_000L) * 100))
                : packet.encodePacket();
        if (key != null) signingTimestamp = Math.max(signingTimestamp, (System.currentTimeMillis() - 1_420_070_400_000L) * 100);
        try {
            socket.send(new DatagramPacket(bytes, bytes.length, to));
        } catch (IOException ignored) {
            // the GCS socket may be gone; the next frame tries again
        }
    }

    private void telemetryLoop() {
        int tick = 0;
        // Rates are fixed here: the loop ticks every 100 ms, so the tick % 10 block goes out about
        // once a second and the tick % 2 block about five times a second, whatever
        // SET_MESSAGE_INTERVAL asked for.
        while (running) {
            if (tick % 10 == 0) {
                msg_heartbeat hb = new msg_heartbeat();
                hb.type = 2;
                hb.autopilot = 12;
                hb.base_mode = (short) (1 | (armed ? 128 : 0));
                hb.custom_mode = customMode;
                hb.system_status = (short) (armed ? 4 : 3);
                hb.mavlink_version = 3;
                send(hb);
                msg_sys_status sys = new msg_sys_status();
                sys.voltage_battery = 16_200;
                sys.battery_remaining = (byte) batteryRemaining;
                sys.onboard_control_sensors_present = 32;
                send(sys);
                if (imuTemperature != 0) {
                    msg_scaled_imu imu = new msg_scaled_imu();
                    imu.temperature = imuTemperature;
                    send(imu);
                }
                short[] esc = escTemperatures;
                if (esc != null) {
                    msg_esc_info ei = new msg_esc_info();
                    ei.count = 4;
                    ei.info = 0b1111; // all four online
                    ei.temperature = esc;
                    send(ei);
                }
                // Its home, set at its first fix (it has one from the start): where it stands, 10 m below it.
                msg_home_position home = new msg_home_position();
                home.latitude = 375_665_000;
                home.longitude = 1_269_780_000;
                home.altitude = 40_000;
                send(home);
                if (streamMissionCurrent) {
                    msg_mission_current cur = new msg_mission_current();
                    cur.total = mission.size();
                    cur.mission_id = missionId;
                    send(cur);
                }
                if (gimbalManager) {
                    msg_gimbal_manager_information gi = new msg_gimbal_manager_information();
                    gi.gimbal_device_id = 1;
                    send(gi);
                }
            }
            // Attitude, position and speed are constants here, so the vehicle never moves,
            // whatever it is commanded, unlike a flying vehicle.
            if (tick % 2 == 0) {
                msg_attitude att = new msg_attitude();
                att.roll = 0.1f;
                att.pitch = -0.05f;
                att.yaw = 1.0f;
                send(att);
                msg_global_position_int pos = new msg_global_position_int();
                pos.lat = 375_665_000;
                pos.lon = 1_269_780_000;
                pos.alt = 50_000;
                pos.relative_alt = 10_000;
                pos.hdg = 9000;
                send(pos);
                msg_gps_raw_int gps = new msg_gps_raw_int();
                gps.lat = pos.lat;
                gps.lon = pos.lon;
                gps.alt = pos.alt;
                gps.eph = 80;
                gps.epv = 120;
                gps.fix_type = 3;
                gps.satellites_visible = GPS_SATELLITES;
                send(gps);
                msg_vfr_hud hud = new msg_vfr_hud();
                hud.groundspeed = 2.5f;
                hud.heading = 90;
                hud.throttle = 40;
                hud.alt = 50f;
                send(hud);
                int[] ring = obstacleCm;
                if (ring != null) {
                    msg_obstacle_distance od = new msg_obstacle_distance();
                    for (int i = 0; i < ring.length && i < od.distances.length; i++) od.distances[i] = ring[i];
                    od.increment = 5;
                    od.min_distance = 20;
                    od.max_distance = 1000;
                    send(od);
                }
            }
            tick++;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // ── receiving ────────────────────────────────────────────────────────────────
    private void receiveLoop() {
        Parser parser = new Parser();
        byte[] buf = new byte[2048];
        while (running) {
            DatagramPacket dp = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(dp);
            } catch (IOException e) {
                return;
            }
            gcs = new InetSocketAddress(dp.getAddress(), dp.getPort());
            for (int i = 0; i < dp.getLength(); i++) {
                MAVLinkPacket p = parser.mavlink_parse_char(buf[i] & 0xFF);
                if (p != null && acceptsSignature(p)) handle(p);
            }
        }
    }

    private boolean acceptsSignature(MAVLinkPacket p) {
        byte[] key = signingKey;
        // Only the six signature bytes are checked against the key here; the timestamp and link id
        // are not compared with earlier frames, as MAVLink signing expects of an autopilot.
        if (key == null) return true;
        if (p.signature == null) return p.msgid == msg_radio_status.MAVLINK_MSG_ID_RADIO_STATUS;
        byte[] frame = p.encodePacket();
        byte[] digest = MAVLinkPacket.signatureDigest(key, frame, frame.length - 6);
        return Arrays.equals(Arrays.copyOf(digest, 6), Arrays.copyOfRange(frame, frame.length - 6, frame.length));
    }

    private void handle(MAVLinkPacket p) {
        switch (p.msgid) {
            case msg_param_request_list.MAVLINK_MSG_ID_PARAM_REQUEST_LIST: {
                int i = 0;
                for (String name : params.keySet()) sendParam(name, i++);
                break;
            }
            case msg_param_request_read.MAVLINK_MSG_ID_PARAM_REQUEST_READ: {
                msg_param_request_read r = new msg_param_request_read(p);
                String name = r.param_index >= 0 ? nameAt(r.param_index) : r.getParam_Id();
                if (name != null && params.containsKey(name)) sendParam(name, indexOf(name));
                break;
            }
            case msg_param_set.MAVLINK_MSG_ID_PARAM_SET: {
                msg_param_set s = new msg_param_set(p);
                float[] v = params.get(s.getParam_Id());
                if (v != null) {
                    // Integer parameters come as their bits in the float, as they go out.
                    v[0] = v[1] == 9 ? s.param_value : Float.floatToRawIntBits(s.param_value);
                    sendParam(s.getParam_Id(), indexOf(s.getParam_Id()));
                }
                break;
            }
            case msg_command_long.MAVLINK_MSG_ID_COMMAND_LONG:
                command(new msg_command_long(p));
                break;
            // Here every COMMAND_INT is only recorded and acked with result 0 (accepted) and
            // nothing carries it out, whereas an autopilot executes the command or rejects it.
            case msg_command_int.MAVLINK_MSG_ID_COMMAND_INT: {
                msg_command_int c = new msg_command_int(p);
                lastCommandInt = c;
                msg_command_ack ack = new msg_command_ack();
                ack.command = c.command;
                ack.target_system = (short) c.sysid;
                ack.target_component = (short) c.compid;
                send(ack);
                break;
            }
            case msg_tunnel.MAVLINK_MSG_ID_TUNNEL: {
                msg_tunnel t = new msg_tunnel(p);
                if (t.payload_type != 40001) break;
                byte[] frame = new byte[t.payload_length];
                for (int i = 0; i < frame.length; i++) frame[i] = (byte) t.payload[i];
                tunnelFrames.add(frame);
                break;
            }
            case msg_serial_control.MAVLINK_MSG_ID_SERIAL_CONTROL: {
                // The MAVLink shell (device 10): each line typed comes back after the prompt, as a shell echoes it.
                msg_serial_control in = new msg_serial_control(p);
                // The shell runs nothing here: the typed text is only echoed after an nsh> prompt,
                // unlike a real NuttX shell.
                if (in.device != 10 || in.count <= 0) break;
                StringBuilder typed = new StringBuilder();
                for (int i = 0; i < in.count; i++) typed.append((char) in.data[i]);
                byte[] out = ("nsh> " + typed).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                for (int at = 0; at < out.length; at += 70) {
                    msg_serial_control reply = new msg_serial_control();
                    reply.device = 10;
                    reply.flags = 1; // SERIAL_CONTROL_FLAG_REPLY
                    reply.count = (short) Math.min(70, out.length - at);
                    for (int i = 0; i < reply.count; i++) reply.data[i] = (short) (out[at + i] & 0xFF);
                    send(reply);
                }
                break;
            }
            case msg_manual_control.MAVLINK_MSG_ID_MANUAL_CONTROL:
                lastManualControl = new msg_manual_control(p);
                break;
            case msg_gimbal_manager_set_attitude.MAVLINK_MSG_ID_GIMBAL_MANAGER_SET_ATTITUDE:
                lastGimbalAttitude = new msg_gimbal_manager_set_attitude(p);
                break;
            // Every mission_type shares the one mission list here, whereas PX4 keeps mission,
            // geofence and rally plans apart; the upload has no timeouts or retries either.
            case msg_mission_count.MAVLINK_MSG_ID_MISSION_COUNT: {
                msg_mission_count c = new msg_mission_count(p);
                upload = new ArrayList<>();
                uploadCount = c.count;
                if (uploadCount == 0) {
                    mission.clear();
                    missionAck(c.mission_type);
                } else {
                    requestItem(0, c.mission_type);
                }
                break;
            }
            case msg_mission_item_int.MAVLINK_MSG_ID_MISSION_ITEM_INT: {
                msg_mission_item_int item = new msg_mission_item_int(p);
                if (upload == null || item.seq != upload.size()) break;
                upload.add(item);
                if (upload.size() < uploadCount) {
                    requestItem(upload.size(), item.mission_type);
                } else {
                    mission.clear();
                    mission.addAll(upload);
                    upload = null;
                    missionId++;
                    missionAck(item.mission_type);
                }
                break;
            }
            case msg_mission_request_list.MAVLINK_MSG_ID_MISSION_REQUEST_LIST: {
                msg_mission_count c = new msg_mission_count();
                c.target_system = (short) p.sysid;
                c.target_component = (short) p.compid;
                c.count = mission.size();
                c.opaque_id = missionId;
                c.mission_type = new msg_mission_request_list(p).mission_type;
                send(c);
                break;
            }
            case msg_mission_request_int.MAVLINK_MSG_ID_MISSION_REQUEST_INT:
            case msg_mission_request.MAVLINK_MSG_ID_MISSION_REQUEST: {
                int s = p.msgid == msg_mission_request_int.MAVLINK_MSG_ID_MISSION_REQUEST_INT
                        ? new msg_mission_request_int(p).seq : new msg_mission_request(p).seq;
                if (s < mission.size()) {
                    msg_mission_item_int item = mission.get(s);
                    item.target_system = (short) p.sysid;
                    item.target_component = (short) p.compid;
                    send(item);
                }
                break;
            }
            case msg_mission_clear_all.MAVLINK_MSG_ID_MISSION_CLEAR_ALL:
                mission.clear();
                missionAck(new msg_mission_clear_all(p).mission_type);
                break;
            case msg_mission_set_current.MAVLINK_MSG_ID_MISSION_SET_CURRENT: {
                msg_mission_current cur = new msg_mission_current();
                cur.seq = new msg_mission_set_current(p).seq;
                cur.total = mission.size();
                send(cur);
                break;
            }
            case msg_log_request_list.MAVLINK_MSG_ID_LOG_REQUEST_LIST:
                for (int i = 0; i < logs.size(); i++) {
                    msg_log_entry e = new msg_log_entry();
                    e.id = i + 1;
                    e.num_logs = logs.size();
                    e.last_log_num = logs.size();
                    e.size = logs.get(i).length;
                    e.time_utc = 1_767_261_600L;
                    send(e);
                }
                break;
            case msg_log_request_data.MAVLINK_MSG_ID_LOG_REQUEST_DATA: {
                msg_log_request_data r = new msg_log_request_data(p);
                if (r.id < 1 || r.id > logs.size()) break;
                byte[] log = logs.get(r.id - 1);
                long end = Math.min(log.length, r.ofs + r.count);
                for (long ofs = r.ofs; ofs < end || ofs == r.ofs; ofs += 90) {
                    msg_log_data d = new msg_log_data();
                    d.id = r.id;
                    d.ofs = ofs;
                    int n = (int) Math.max(0, Math.min(90, end - ofs));
                    d.count = (short) n;
                    for (int i = 0; i < n; i++) d.data[i] = (short) (log[(int) ofs + i] & 0xFF);
                    send(d);
                    if (n == 0) break;
                }
                break;
            }
            case msg_log_erase.MAVLINK_MSG_ID_LOG_ERASE:
                logs.clear();
                break;
            case msg_file_transfer_protocol.MAVLINK_MSG_ID_FILE_TRANSFER_PROTOCOL:
                ftp(new msg_file_transfer_protocol(p));
                break;
            default:
                break;
        }
    }

    private String nameAt(int index) {
        int i = 0;
        for (String name : params.keySet()) if (i++ == index) return name;
        return null;
    }

    private int indexOf(String name) {
        return new ArrayList<>(params.keySet()).indexOf(name);
    }

    private void sendParam(String name, int index) {
        float[] v = params.get(name);
        msg_param_value pv = new msg_param_value();
        pv.setParam_Id(name);
        pv.param_type = (short) v[1];
        // Integer parameters travel as their bits in the float, as PX4 sends them.
        pv.param_value = v[1] == 9 ? v[0] : Float.intBitsToFloat((int) v[0]);
        pv.param_count = params.size();
        pv.param_index = index;
        send(pv);
    }

    private void command(msg_command_long c) {
        int result = 0;
        switch (c.command) {
            case 400: // COMPONENT_ARM_DISARM
                // Arming and disarming are always accepted here, with no prearm checks as PX4 runs
                // them.
                armed = c.param1 == 1f;
                lastArmForce = c.param2;
                break;
            case 176: // DO_SET_MODE: param2 main mode, param3 sub mode
                // param1's base mode is ignored and the change is always accepted; for example
                // param2 3 and param3 0 give 3 << 16 = 196608, the value customMode starts with.
                customMode = ((long) c.param2 << 16) | ((long) c.param3 << 24);
                break;
            case 512: // REQUEST_MESSAGE
                // Only AUTOPILOT_VERSION and, when componentMetadata is set, COMPONENT_METADATA
                // are served here; any other requested message is acked UNSUPPORTED, unlike PX4,
                // which serves many more.
                if ((int) c.param1 == msg_autopilot_version.MAVLINK_MSG_ID_AUTOPILOT_VERSION) {
                    msg_autopilot_version v = new msg_autopilot_version();
                    v.capabilities = 0x2000 | 0x4 | 0x8000; // MAVLINK2, PARAM_FLOAT, FTP
                    v.flight_sw_version = 0x010F0000L | 255;
                    v.uid = 0x1122334455667788L;
                    send(v);
                } else if ((int) c.param1 == msg_component_metadata.MAVLINK_MSG_ID_COMPONENT_METADATA && componentMetadata) {
                    send(componentMetadataMessage());
                } else {
                    result = 3; // UNSUPPORTED
                }
                break;
            case 246: // PREFLIGHT_REBOOT_SHUTDOWN
                // The reboot is only counted here: the vehicle keeps sending and its state is
                // untouched, where a real one would go silent and restart.
                reboots++;
                break;
            case 31100: // the DRT servo's test command: param1 the action, param2 its value
                lastServoCommand = new float[] {c.param1, c.param2};
                break;
            // These are acked as accepted here with no effect; in particular, message intervals
            // stay at the telemetry loop's fixed rates.
            case 511: // SET_MESSAGE_INTERVAL
            case 401: // RUN_PREARM_CHECKS
            case 179: // DO_SET_HOME
                break;
            default:
                result = 3;
        }
        msg_command_ack ack = new msg_command_ack();
        ack.command = c.command;
        ack.result = (short) result;
        ack.target_system = (short) c.sysid;
        ack.target_component = (short) c.compid;
        send(ack);
    }

    private void requestItem(int index, short missionType) {
        msg_mission_request_int r = new msg_mission_request_int();
        r.seq = index;
        r.mission_type = missionType;
        send(r);
    }

    private void missionAck(short missionType) {
        msg_mission_ack a = new msg_mission_ack();
        a.type = 0;
        a.mission_type = missionType;
        a.opaque_id = missionId;
        send(a);
    }

    // ── MAVLink FTP ──────────────────────────────────────────────────────────────
    private static final int ACK = 128;
    private static final int NAK = 129;
    private static final int ERR_FAIL = 1;
    private static final int ERR_EOF = 6;
    private static final int ERR_NO_SESSIONS = 9;
    private static final int ERR_NOT_FOUND = 10;

    /** The system id of the GCS that sent the last FTP request: replies are addressed to it. */
    private volatile int ftpGcs = 255;

    private void ftp(msg_file_transfer_protocol in) {
        ftpGcs = in.sysid;
        ByteBuffer req = ByteBuffer.allocate(251).order(ByteOrder.LITTLE_ENDIAN);
        for (short b : in.payload) req.put((byte) b);
        int reqSeq = req.getShort(0) & 0xFFFF;
        int session = req.get(2) & 0xFF;
        int opcode = req.get(3) & 0xFF;
        int size = req.get(4) & 0xFF;
        long offset = req.getInt(8) & 0xFFFFFFFFL;
        String path = new String(in.payload.length > 12 ? bytes(in.payload, 12, size) : new byte[0], StandardCharsets.UTF_8)
                .replace("\0", "");
        switch (opcode) {
            case 1: // TerminateSession
                ftpSessions.remove(session);
                ftpReply(reqSeq, session, ACK, opcode, 0, 0, new byte[0], 0);
                break;
            case 2: // ResetSessions
                ftpSessions.clear();
                ftpReply(reqSeq, session, ACK, opcode, 0, 0, new byte[0], 0);
                break;
            case 3: { // ListDirectory: offset counts entries
                List<String> entries = list(path);
                if (offset >= entries.size()) {
                    ftpReply(reqSeq, session, NAK, opcode, 0, 0, new byte[] {ERR_EOF}, 1);
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = (int) offset; i < entries.size(); i++) sb.append(entries.get(i)).append('\0');
                byte[] data = sb.toString().getBytes(StandardCharsets.UTF_8);
                // Entries past the 239 bytes one reply holds are cut off here, possibly mid-entry,
                // rather than being left for a later request at a higher offset.
                ftpReply(reqSeq, session, ACK, opcode, 0, offset, data, Math.min(data.length, 239));
                break;
            }
            case 4: { // OpenFileRO
                byte[] file = files.get(path);
                if (file == null) {
                    ftpReply(reqSeq, session, NAK, opcode, 0, 0, new byte[] {ERR_NOT_FOUND}, 1);
                    break;
                }
                if (ftpSessions.size() >= 4) {
                    ftpReply(reqSeq, session, NAK, opcode, 0, 0, new byte[] {ERR_NO_SESSIONS}, 1);
                    break;
                }
                int id = 0;
                while (ftpSessions.containsKey(id)) id++;
                ftpSessions.put(id, file);
                byte[] len = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(file.length).array();
                ftpReply(reqSeq, id, ACK, opcode, 0, 0, len, 4);
                break;
            }
            case 5: // ReadFile
            case 15: { // BurstReadFile
                byte[] file = ftpSessions.get(session);
                if (file == null) {
                    ftpReply(reqSeq, session, NAK, opcode, 0, offset, new byte[] {ERR_FAIL}, 1);
                    break;
                }
                if (offset >= file.length) {
                    ftpReply(reqSeq, session, NAK, opcode, 1, offset, new byte[] {ERR_EOF}, 1);
                    break;
                }
                long ofs = offset;
                int replySeq = reqSeq;
                do {
                    int n = (int) Math.min(239, file.length - ofs);
                    boolean last = opcode == 5 || ofs + n >= file.length;
                    ftpReply(replySeq, session, ACK, opcode, last ? 1 : 0, ofs, Arrays.copyOfRange(file, (int) ofs, (int) ofs + n), n);
                    replySeq++;
                    ofs += n;
                } while (opcode == 15 && ofs < file.length);
                break;
            }
            // Create, write, remove, rename, CRC and the other FTP operations are not served here:
            // each is NAKed with FAIL, unlike PX4, which supports them.
            default:
                ftpReply(reqSeq, session, NAK, opcode, 0, 0, new byte[] {ERR_FAIL}, 1);
        }
    }

    private static byte[] bytes(short[] payload, int from, int n) {
        byte[] out = new byte[Math.max(0, Math.min(n, payload.length - from))];
        for (int i = 0; i < out.length; i++) out[i] = (byte) payload[from + i];
        return out;
    }

    private List<String> list(String dir) {
        String prefix = dir.endsWith("/") ? dir : dir + "/";
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : files.entrySet()) {
            if (!e.getKey().startsWith(prefix)) continue;
            String rest = e.getKey().substring(prefix.length());
            int slash = rest.indexOf('/');
            String entry = slash < 0 ? "F" + rest + "\t" + e.getValue().length : "D" + rest.substring(0, slash);
            if (!out.contains(entry)) out.add(entry);
        }
        return out;
    }

    private void ftpReply(int reqSeq, int session, int opcode, int reqOpcode, int burstComplete, long offset, byte[] data, int size) {
        ByteBuffer bb = ByteBuffer.allocate(251).order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort((short) (reqSeq + 1));
        bb.put((byte) session);
        bb.put((byte) opcode);
        bb.put((byte) size);
        bb.put((byte) reqOpcode);
        bb.put((byte) burstComplete);
        bb.put((byte) 0);
        bb.putInt((int) offset);
        bb.put(data, 0, Math.min(size, 239));
        msg_file_transfer_protocol out = new msg_file_transfer_protocol();
        for (int i = 0; i < 251; i++) out.payload[i] = (short) (bb.get(i) & 0xFF);
        out.target_system = (short) ftpGcs;
        send(out);
    }

    // params: the vehicle's component metadata (COMPONENT_METADATA, the general file and its parameter metadata file
    // on the FTP), as PX4 serves it: a few of its parameters' group, range, unit, and which needs a reboot.
    /** When set, REQUEST_MESSAGE(COMPONENT_METADATA) is answered (else UNSUPPORTED, as a vehicle without it). */
    public volatile boolean componentMetadata;

    private msg_component_metadata componentMetadataMessage() {
        String paramsJson = "{\"version\":1,\"parameters\":["
                + "{\"name\":\"RTL_RETURN_ALT\",\"group\":\"Return Mode\",\"type\":\"float\",\"shortDesc\":\"Return altitude\",\"min\":0,\"max\":150,\"default\":60,\"units\":\"m\",\"decimalPlaces\":1},"
                + "{\"name\":\"MPC_XY_VEL_MAX\",\"group\":\"Multicopter Position Control\",\"type\":\"float\",\"min\":0,\"max\":20,\"default\":12,\"units\":\"m/s\"},"
                + "{\"name\":\"COM_RC_LOSS_T\",\"group\":\"Commander\",\"type\":\"float\",\"min\":0,\"max\":35,\"default\":0.5,\"units\":\"s\"},"
                + "{\"name\":\"SYS_AUTOSTART\",\"group\":\"System\",\"type\":\"int32\",\"min\":0,\"max\":9999999,\"rebootRequired\":true}]}";
        byte[] parameters = paramsJson.getBytes(StandardCharsets.UTF_8);
        files.put("/etc/extras/parameters.json", parameters);
        byte[] general = ("{\"version\":1,\"metadataTypes\":[{\"type\":1,\"uri\":\"mftp:///etc/extras/parameters.json\",\"fileCrc\":"
                + crc32(parameters) + "}]}").getBytes(StandardCharsets.UTF_8);
        files.put("/etc/extras/component_general.json", general);
        msg_component_metadata m = new msg_component_metadata();
        m.file_crc = crc32(general);
        m.setUri("mftp:///etc/extras/component_general.json");
        return m;
    }

    /** The metadata files' CRC-32 (reflected 0xEDB88320, initial 0, no final xor). */
    private static long crc32(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) crc = (crc >>> 1) ^ ((crc & 1) != 0 ? 0xEDB88320 : 0);
        }
        return crc & 0xFFFFFFFFL;
    }
}
