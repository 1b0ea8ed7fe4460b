/*
 * Builds the label/value rows of a telemetry status detail view, with one row builder per section,
 * from state in MavlinkStore, ArmingReadinessStore, BatteryMonitor, the HUD nav feed and the
 * parameter map of ArmingArgs. renderSection switches on a TelemetryItem ordinal and calls one
 * builder. That builder reads its sources, formats each value and emits lines through rowItem or
 * notes through titleRow. All text comes from the static labels table in Korean, English or
 * Japanese through label, which falls back first to English and then to the key itself. Each
 * builder packs per-argument change bits into dirty, draws only when composer.j returns true, and
 * finally stores a restart object holding its own arguments.
 */
package app.display;

import app.hud.ArmingArgs;
import app.hud.HudComponents;

import app.restart.RowItemRestart;
import app.restart.SectionRestart;

import app.telemetry2.BatteryDetail;
import app.telemetry2.BatteryMonitor;
import app.telemetry2.ChargerType;
import app.telemetry2.HealthStatus;
import app.telemetry2.HoldCause;
import app.telemetry2.HoldLabel;
import app.telemetry2.NavSourceKind;
import app.telemetry2.NavHoldNotice;
import app.telemetry2.NavHoldState2;
import app.telemetry2.SafetyLevel;

import app.ui.d0_2;

import com.seldetec.drtview.mavlink.ArmingBlocker;
import com.seldetec.drtview.mavlink.ArmingReadinessStore;
import com.seldetec.drtview.mavlink.ArmingReport;
import com.seldetec.drtview.mavlink.MavlinkStore;
import com.seldetec.drtview.mavlink.Px4Preflight;
import com.seldetec.drtview.mavlink.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k1.h_2;

import pa.r_2;

import qa.f_2;
import qa.k_2;
import qa.s_2;

import r1.n_2;

import ui.layout.j1_2;
import ui.layout.k1_2;
import ui.layout.o1_2;
import s.q_2;
import ui.layout.w0_2;

import u2.k0_2;

import app.compose2.d_2;
import app.compose2.e0_2;
import app.compose2.e1_2;
import app.compose2.i_2;
import app.compose2.j_2;
import app.compose2.p1_2;
import app.compose2.s2_2;
import app.compose2.u0_2;

/**
 * Holds the static lookup tables and all row builders as static methods; the class declares no
 * instance members.
 */
public abstract class StatusRowsKt {
    /**
     * Map from label key to a map of language code ("ko", "en", "ja") to text. It is read only
     * through label and is filled from the 73 entries built in the static block.
     */
    public static final Object labels;
    /**
     * GPS fix type numbers 0 to 6 mapped to per-language names. gpsRows reads this map directly
     * and prints the bare number for any type outside it.
     */
    public static final Object fixTypeLabels;
    /**
     * Keyed by the value found in bits 16 to 23 of a magnetometer device id. magTypeName prints
     * keys missing from this map as two hex digits.
     */
    public static final Object magnetometerNames;
    /**
     * Built from the per-index CAL_MAG ID, CAL_MAG ROT and DRT_MAG_DEV parameter names together
     * with BAT1_N_CELLS, which are the parameter names gpsRows and batteryRows read from the
     * ArmingArgs values map.
     */
    public static final ArrayList magCalibrations;

    static {
        // Each entry pairs a key with its language map. Callers pass these keys verbatim to label,
        // so a key renamed here without renaming its callers makes the row show the raw key
        // instead of text.
        pa.ne[] entries = new pa.ne[73];
        entries[0] = new pa.ne("fix", s_2.f(new pa.ne("ko", "수신 상태"), new pa.ne("en", "Fix"), new pa.ne("ja", "測位状態")));
        entries[1] = new pa.ne("sats", s_2.f(new pa.ne("ko", "위성 수"), new pa.ne("en", "Satellites"), new pa.ne("ja", "衛星数")));
        entries[2] = new pa.ne("hdop", s_2.f(new pa.ne("ko", "HDOP"), new pa.ne("en", "HDOP"), new pa.ne("ja", "HDOP")));
        entries[3] = new pa.ne("vdop", s_2.f(new pa.ne("ko", "VDOP"), new pa.ne("en", "VDOP"), new pa.ne("ja", "VDOP")));
        entries[4] = new pa.ne("lat", s_2.f(new pa.ne("ko", "위도"), new pa.ne("en", "Latitude"), new pa.ne("ja", "緯度")));
        entries[5] = new pa.ne("lon", s_2.f(new pa.ne("ko", "경도"), new pa.ne("en", "Longitude"), new pa.ne("ja", "経度")));
        entries[6] = new pa.ne("mgrs", s_2.f(new pa.ne("ko", "MGRS"), new pa.ne("en", "MGRS"), new pa.ne("ja", "MGRS")));
        entries[7] = new pa.ne("pos_source", s_2.f(new pa.ne("ko", "위치 기준"), new pa.ne("en", "Position source"), new pa.ne("ja", "位置の基準")));
        entries[8] = new pa.ne("pos_hold", s_2.f(new pa.ne("ko", "위치 유지"), new pa.ne("en", "Position hold"), new pa.ne("ja", "位置保持")));
        entries[9] = new pa.ne("gnss_corrected", s_2.f(new pa.ne("ko", "GPS 보정"), new pa.ne("en", "GPS correction"), new pa.ne("ja", "GPS補正")));
        entries[10] = new pa.ne("gnss_signal", s_2.f(new pa.ne("ko", "GPS 수신"), new pa.ne("en", "GPS signal"), new pa.ne("ja", "GPS受信")));
        entries[11] = new pa.ne("mag_count", s_2.f(new pa.ne("ko", "자력계"), new pa.ne("en", "Magnetometers"), new pa.ne("ja", "磁力計")));
        entries[12] = new pa.ne("mag_internal", s_2.f(new pa.ne("ko", "내부"), new pa.ne("en", "internal"), new pa.ne("ja", "内部")));
        entries[13] = new pa.ne("mag_external", s_2.f(new pa.ne("ko", "외부"), new pa.ne("en", "external"), new pa.ne("ja", "外部")));
        entries[14] = new pa.ne("rc_rssi", s_2.f(new pa.ne("ko", "RC 신호세기"), new pa.ne("en", "RC RSSI"), new pa.ne("ja", "RC信号強度")));
        entries[15] = new pa.ne("rc_channels", s_2.f(new pa.ne("ko", "RC 채널 수"), new pa.ne("en", "RC channels"), new pa.ne("ja", "RCチャンネル数")));
        entries[16] = new pa.ne("link", s_2.f(new pa.ne("ko", "MAVLink 링크"), new pa.ne("en", "MAVLink link"), new pa.ne("ja", "MAVLinkリンク")));
        entries[17] = new pa.ne("connected", s_2.f(new pa.ne("ko", "연결됨"), new pa.ne("en", "Connected"), new pa.ne("ja", "接続中")));
        entries[18] = new pa.ne("disconnected", s_2.f(new pa.ne("ko", "연결 안 됨"), new pa.ne("en", "Disconnected"), new pa.ne("ja", "未接続")));
        entries[19] = new pa.ne("battery_pct", s_2.f(new pa.ne("ko", "잔량"), new pa.ne("en", "Remaining"), new pa.ne("ja", "残量")));
        entries[20] = new pa.ne("voltage", s_2.f(new pa.ne("ko", "전압"), new pa.ne("en", "Voltage"), new pa.ne("ja", "電圧")));
        entries[21] = new pa.ne("cell_voltage", s_2.f(new pa.ne("ko", "셀당 전압"), new pa.ne("en", "Per-cell voltage"), new pa.ne("ja", "セル電圧")));
        entries[22] = new pa.ne("cells", s_2.f(new pa.ne("ko", "셀 수"), new pa.ne("en", "Cells"), new pa.ne("ja", "セル数")));
        entries[23] = new pa.ne("alt_rel", s_2.f(new pa.ne("ko", "상대 고도"), new pa.ne("en", "Relative altitude"), new pa.ne("ja", "相対高度")));
        entries[24] = new pa.ne("alt_amsl", s_2.f(new pa.ne("ko", "해발 고도"), new pa.ne("en", "Altitude AMSL"), new pa.ne("ja", "海抜高度")));
        entries[25] = new pa.ne("vspeed", s_2.f(new pa.ne("ko", "수직 속도"), new pa.ne("en", "Vertical speed"), new pa.ne("ja", "垂直速度")));
        entries[26] = new pa.ne("gspeed", s_2.f(new pa.ne("ko", "지면 속도"), new pa.ne("en", "Ground speed"), new pa.ne("ja", "対地速度")));
        entries[27] = new pa.ne("flight_time", s_2.f(new pa.ne("ko", "비행 시간"), new pa.ne("en", "Flight time"), new pa.ne("ja", "飛行時間")));
        entries[28] = new pa.ne("arming_state", s_2.f(new pa.ne("ko", "시동 상태"), new pa.ne("en", "Arming state"), new pa.ne("ja", "アーム状態")));
        entries[29] = new pa.ne("arm_summary_armed", s_2.f(new pa.ne("ko", "시동"), new pa.ne("en", "Armed"), new pa.ne("ja", "アーム")));
        entries[30] = new pa.ne("arm_summary_ready", s_2.f(new pa.ne("ko", "시동 가능"), new pa.ne("en", "Ready to arm"), new pa.ne("ja", "アーム可能")));
        entries[31] = new pa.ne("arm_summary_check", s_2.f(new pa.ne("ko", "시동 전 확인"), new pa.ne("en", "Check before arming"), new pa.ne("ja", "アーム前に確認")));
        entries[32] = new pa.ne("arm_summary_not_ready", s_2.f(new pa.ne("ko", "준비 안 됨"), new pa.ne("en", "Not ready"), new pa.ne("ja", "準備未完了")));
        entries[33] = new pa.ne("heading", s_2.f(new pa.ne("ko", "헤딩"), new pa.ne("en", "Heading"), new pa.ne("ja", "方位")));
        entries[34] = new pa.ne("home_bearing", s_2.f(new pa.ne("ko", "홈 방향"), new pa.ne("en", "Bearing to home"), new pa.ne("ja", "ホーム方位")));
        entries[35] = new pa.ne("home_distance", s_2.f(new pa.ne("ko", "홈 거리"), new pa.ne("en", "Distance to home"), new pa.ne("ja", "ホーム距離")));
        entries[36] = new pa.ne("ready", s_2.f(new pa.ne("ko", "시동 준비됨 — 블로커 없음"), new pa.ne("en", "Ready to arm — no blockers"), new pa.ne("ja", "アーム可能 — ブロッカーなし")));
        entries[37] = new pa.ne("no_report", s_2.f(new pa.ne("ko", "시동 체크 리포트 미수신"), new pa.ne("en", "No arming report received"), new pa.ne("ja", "アームチェック未受信")));
        entries[38] = new pa.ne("ekf_attitude", s_2.f(new pa.ne("ko", "자세 추정"), new pa.ne("en", "Attitude"), new pa.ne("ja", "姿勢推定")));
        entries[39] = new pa.ne("ekf_vel_horiz", s_2.f(new pa.ne("ko", "수평 속도"), new pa.ne("en", "Horiz. velocity"), new pa.ne("ja", "水平速度")));
        entries[40] = new pa.ne("ekf_vel_vert", s_2.f(new pa.ne("ko", "수직 속도"), new pa.ne("en", "Vert. velocity"), new pa.ne("ja", "垂直速度")));
        entries[41] = new pa.ne("ekf_pos_horiz", s_2.f(new pa.ne("ko", "수평 위치"), new pa.ne("en", "Horiz. position"), new pa.ne("ja", "水平位置")));
        entries[42] = new pa.ne("ekf_pos_vert", s_2.f(new pa.ne("ko", "수직 위치"), new pa.ne("en", "Vert. position"), new pa.ne("ja", "垂直位置")));
        entries[43] = new pa.ne("ekf_mag_innov", s_2.f(new pa.ne("ko", "자력계 혁신비"), new pa.ne("en", "Mag innovation ratio"), new pa.ne("ja", "磁力計イノベーション比")));
        entries[44] = new pa.ne("ekf_reject", s_2.f(new pa.ne("ko", "기각"), new pa.ne("en", "reject"), new pa.ne("ja", "棄却")));
        entries[45] = new pa.ne("ekf_gps_glitch", s_2.f(new pa.ne("ko", "GPS 글리치"), new pa.ne("en", "GPS glitch"), new pa.ne("ja", "GPSグリッチ")));
        entries[46] = new pa.ne("ekf_accel_error", s_2.f(new pa.ne("ko", "가속도 오류"), new pa.ne("en", "Accel error"), new pa.ne("ja", "加速度エラー")));
        entries[47] = new pa.ne("ekf_valid", s_2.f(new pa.ne("ko", "정상"), new pa.ne("en", "Valid"), new pa.ne("ja", "正常")));
        entries[48] = new pa.ne("ekf_invalid", s_2.f(new pa.ne("ko", "무효"), new pa.ne("en", "Invalid"), new pa.ne("ja", "無効")));
        entries[49] = new pa.ne("ekf_detected", s_2.f(new pa.ne("ko", "감지됨"), new pa.ne("en", "Detected"), new pa.ne("ja", "検出")));
        entries[50] = new pa.ne("ekf_clear", s_2.f(new pa.ne("ko", "없음"), new pa.ne("en", "None"), new pa.ne("ja", "なし")));
        entries[51] = new pa.ne("no_data", s_2.f(new pa.ne("ko", "데이터 미수신"), new pa.ne("en", "No data"), new pa.ne("ja", "データ未受信")));
        entries[52] = new pa.ne("fc_temp_now", s_2.f(new pa.ne("ko", "현재 온도"), new pa.ne("en", "Current temperature"), new pa.ne("ja", "現在温度")));
        entries[53] = new pa.ne("fc_temp_state", s_2.f(new pa.ne("ko", "상태"), new pa.ne("en", "State"), new pa.ne("ja", "状態")));
        entries[54] = new pa.ne("fc_temp_max", s_2.f(new pa.ne("ko", "세션 최고"), new pa.ne("en", "Session max"), new pa.ne("ja", "セッション最高")));
        entries[55] = new pa.ne("fc_temp_normal", s_2.f(new pa.ne("ko", "정상"), new pa.ne("en", "Normal"), new pa.ne("ja", "正常")));
        entries[56] = new pa.ne("fc_temp_caution", s_2.f(new pa.ne("ko", "주의"), new pa.ne("en", "Caution"), new pa.ne("ja", "注意")));
        entries[57] = new pa.ne("fc_temp_danger", s_2.f(new pa.ne("ko", "위험"), new pa.ne("en", "Critical"), new pa.ne("ja", "危険")));
        entries[58] = new pa.ne("fc_temp_rx", s_2.f(new pa.ne("ko", "마지막 수신"), new pa.ne("en", "Last received"), new pa.ne("ja", "最終受信")));
        // This text and the runtime texts below are used as String.format patterns after lookup.
        // Every translation must therefore keep the same placeholders in the same order, such as
        // %d or %1$d and %2$d, or formatting fails for that language.
        entries[59] = new pa.ne("fc_temp_ago", s_2.f(new pa.ne("ko", "%d초 전"), new pa.ne("en", "%ds ago"), new pa.ne("ja", "%d秒前")));
        entries[60] = new pa.ne("fc_temp_source", s_2.f(new pa.ne("ko", "비행컨트롤러 IMU 내장 온도 센서 (SCALED_IMU, 1Hz)"), new pa.ne("en", "Flight controller IMU built-in temperature sensor (SCALED_IMU, 1 Hz)"), new pa.ne("ja", "フライトコントローラー IMU 内蔵温度センサー (SCALED_IMU, 1Hz)")));
        entries[61] = new pa.ne("cb_power", s_2.f(new pa.ne("ko", "전원"), new pa.ne("en", "Power"), new pa.ne("ja", "電源")));
        entries[62] = new pa.ne("cb_power_battery", s_2.f(new pa.ne("ko", "배터리 사용 중"), new pa.ne("en", "On battery"), new pa.ne("ja", "バッテリー使用中")));
        entries[63] = new pa.ne("cb_power_ac", s_2.f(new pa.ne("ko", "어댑터 충전 중"), new pa.ne("en", "Charging (AC)"), new pa.ne("ja", "アダプターで充電中")));
        entries[64] = new pa.ne("cb_power_usb", s_2.f(new pa.ne("ko", "USB 충전 중"), new pa.ne("en", "Charging (USB)"), new pa.ne("ja", "USBで充電中")));
        entries[65] = new pa.ne("cb_power_wireless", s_2.f(new pa.ne("ko", "무선 충전 중"), new pa.ne("en", "Charging (wireless)"), new pa.ne("ja", "ワイヤレス充電中")));
        entries[66] = new pa.ne("cb_power_charging", s_2.f(new pa.ne("ko", "충전 중"), new pa.ne("en", "Charging"), new pa.ne("ja", "充電中")));
        entries[67] = new pa.ne("cb_power_plugged", s_2.f(new pa.ne("ko", "전원 연결됨"), new pa.ne("en", "Plugged in"), new pa.ne("ja", "電源接続中")));
        entries[68] = new pa.ne("cb_temp", s_2.f(new pa.ne("ko", "온도"), new pa.ne("en", "Temperature"), new pa.ne("ja", "温度")));
        entries[69] = new pa.ne("cb_runtime", s_2.f(new pa.ne("ko", "예상 사용 시간"), new pa.ne("en", "Estimated runtime"), new pa.ne("ja", "推定使用可能時間")));
        entries[70] = new pa.ne("cb_runtime_hm", s_2.f(new pa.ne("ko", "%1$d시간 %2$d분"), new pa.ne("en", "%1$d h %2$d min"), new pa.ne("ja", "%1$d時間%2$d分")));
        entries[71] = new pa.ne("cb_runtime_m", s_2.f(new pa.ne("ko", "%d분"), new pa.ne("en", "%d min"), new pa.ne("ja", "%d分")));
        entries[72] = new pa.ne("cb_source", s_2.f(new pa.ne("ko", "조종기(이 기기) 자체 배터리 — 기체 배터리와 다른 값입니다."), new pa.ne("en", "The controller's own battery — a different value from the aircraft battery."), new pa.ne("ja", "送信機（この端末）自体のバッテリー — 機体バッテリーとは別の値です。")));
        // s_2.f turns the 73 key/language pairs into the map stored in labels.
        labels = s_2.f(entries);
        // Fix types 0 to 6 each get a name in all three languages, so for these types the English
        // fallback in gpsRows is never needed.
        pa.ne[] pairArr = {new pa.ne(0, s_2.f(new pa.ne("ko", "GPS 없음"), new pa.ne("en", "No GPS"), new pa.ne("ja", "GPSなし"))), new pa.ne(1, s_2.f(new pa.ne("ko", "미측위"), new pa.ne("en", "No fix"), new pa.ne("ja", "未測位"))), new pa.ne(2, s_2.f(new pa.ne("ko", "2D"), new pa.ne("en", "2D"), new pa.ne("ja", "2D"))), new pa.ne(3, s_2.f(new pa.ne("ko", "3D"), new pa.ne("en", "3D"), new pa.ne("ja", "3D"))), new pa.ne(4, s_2.f(new pa.ne("ko", "DGPS"), new pa.ne("en", "DGPS"), new pa.ne("ja", "DGPS"))), new pa.ne(5, s_2.f(new pa.ne("ko", "RTK Float"), new pa.ne("en", "RTK Float"), new pa.ne("ja", "RTK Float"))), new pa.ne(6, s_2.f(new pa.ne("ko", "RTK Fixed"), new pa.ne("en", "RTK Fixed"), new pa.ne("ja", "RTK Fixed")))};
        fixTypeLabels = s_2.f(pairArr);
        magnetometerNames = s_2.f(new pa.ne(1, "HMC5883"), new pa.ne(2, "LSM303D"), new pa.ne(4, "AK8963"), new pa.ne(5, "LIS3MDL"), new pa.ne(6, "IST8310"), new pa.ne(7, "RM3100"), new pa.ne(8, "QMC5883L"), new pa.ne(9, "AK09916"), new pa.ne(10, "VCM1193L"), new pa.ne(11, "IST8308"), new pa.ne(13, "MMC5983MA"), new pa.ne(14, "IIS2MDC"), new pa.ne(67, "BMM150"), new pa.ne(69, "LSM9DS1"), new pa.ne(98, "LSM303AGR"), new pa.ne(136, "UAVCAN"), new pa.ne(229, "BMM350"));
        // For each index that the range jb.ja_2(0, 3) yields, k_2.o receives the three per-index
        // parameter names CAL_MAGn_ID, CAL_MAGn_ROT and DRT_MAG_DEVn. The list is then combined
        // with BAT1_N_CELLS through f_2.M.
        jb.ly_2 intRange = new jb.ja_2(0, 3);
        ArrayList arrayList = new ArrayList<>();
        Iterator it = intRange.iterator();
        while (((jb.ba_2) it).break_) {
            int nextInt = ((jb.ba_2) it).nextInt();
            k_2.o(arrayList, j9.l_2.protected_(new String[]{"CAL_MAG" + nextInt + "_ID", "CAL_MAG" + nextInt + "_ROT", "DRT_MAG_DEV" + nextInt}));
        }
        magCalibrations = f_2.M(arrayList, "BAT1_N_CELLS");
    }

    /**
     * Shows estimator health. It lists five validity bits and two problem bits of the MavlinkStore
     * estimator flags, then the magnetometer innovation ratio. When no fresh estimator status is
     * available, it shows only a single link row instead.
     */
    public static final void ekfRows(StatusDetailStyle colors, String lang, i_2 composer, int changed) {
        long warningColor = colors.warning;
        composer.u(54491481);
        int dirty;
        // Each argument owns a three-bit slot in changed and dirty: colors uses bits 1 to 3 and
        // lang uses bits 4 to 6. When the caller left a slot at 0, composer.break_ decides whether
        // it becomes 4 or 2. A slot the caller already set is kept unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.break_(colors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(lang) ? 32 : 16;
        }
        RecomposeScopeHolder: {
        }
        p1_2 block1;
        // (dirty & 0x13) != 18 is false only when bit 0 is clear and both slots read 2. Together
        // with dirty & 1, that result goes to composer.j. When composer.j returns false, the else
        // branch calls composer.m instead of drawing.
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            MavlinkStore store = MavlinkStore.INSTANCE;
            s2_2 connected = store.isMavlinkConnected();
            // isEstimatorFresh requires a live link and an estimator status received less than 5 s
            // ago. It also reads the remembered clock, so it runs on every pass that draws.
            boolean fresh = isEstimatorFresh(composer);
            s2_2 validFlags = store.getEstimatorFlags();
            s2_2 ratio = store.getMagTestRatio();
            // Stale path. The link row reads "No data" when connected and "Disconnected"
            // otherwise, always in the muted colour. The method then returns before the flag rows
            // are built, so none of them appear.
            if (!fresh) {
                composer.t(-141665124);
                // (dirty << 6) & 896 moves the colors slot from bits 1 to 3 up to bits 7 to 9,
                // which is the colors slot in rowItem. It clears every other bit, so rowItem
                // compares title, value and colour on its own.
                rowItem(label("link", lang), label(((Boolean) connected.getValue()).booleanValue() ? "no_data" : "disconnected", lang), colors, colors.muted, false, composer, (dirty << 6) & 896, 16);
                composer.public_(false);
                block1 = composer.throws_();
                if (block1 != null) {
                    // The early return registers ItemAction with 5 as its last argument. The
                    // normal end of the method uses 6 instead.
                    block1.case_ = new ItemAction(colors, lang, changed, 5);
                }
                return;
            }
            composer.t(-141345111);
            composer.public_(false);
            composer.t(826727697);
            // These bit values are tested against the estimator flags. A set bit reads Valid in
            // the good colour; a clear bit reads Invalid in warningColor. With flags equal to 7,
            // attitude and both velocity rows are Valid, while both position rows are Invalid
            // because 7 & 16 and 7 & 32 are 0.
            pa.ne[] flagDefs = new pa.ne[]{new pa.ne("ekf_attitude", 1), new pa.ne("ekf_vel_horiz", 2), new pa.ne("ekf_vel_vert", 4), new pa.ne("ekf_pos_horiz", 16), new pa.ne("ekf_pos_vert", 32)};
            for (pa.ne spec : (List<pa.ne>) j9.l_2.protected_(flagDefs)) {
                String key = (String) spec.goto_;
                boolean valid = (((Number) spec.this_).intValue() & ((Number) validFlags.getValue()).intValue()) != 0;
                rowItem(label(key, lang), label(valid ? "ekf_valid" : "ekf_invalid", lang), colors, valid ? colors.good : warningColor, false, composer, (dirty << 6) & 896, 16);
            }
            composer.public_(false);
            composer.t(826744602);
            // Problem bits work the opposite way. A set bit shows Detected in warningColor and a
            // clear bit shows None in the muted colour. For example, flags 1024 with no bit 2048
            // marks only the GPS glitch row.
            pa.ne[] problemDefs = new pa.ne[]{new pa.ne("ekf_gps_glitch", 1024), new pa.ne("ekf_accel_error", 2048)};
            for (pa.ne spec2 : (List<pa.ne>) j9.l_2.protected_(problemDefs)) {
                String key = (String) spec2.goto_;
                boolean detected = (((Number) spec2.this_).intValue() & ((Number) validFlags.getValue()).intValue()) != 0;
                rowItem(label(key, lang), label(detected ? "ekf_detected" : "ekf_clear", lang), colors, detected ? warningColor : colors.muted, false, composer, (dirty << 6) & 896, 16);
            }
            composer.public_(false);
            String innovLabel = label("ekf_mag_innov", lang);
            // With a ratio of 0.73 and English labels, the value reads "0.73  (reject > 1.00)".
            // The reject word is looked up before String.format runs, and it becomes part of the
            // pattern.
            String ratioVal = String.format("%.2f  (" + label("ekf_reject", lang) + " > 1.00)", Arrays.copyOf(new Object[]{Float.valueOf(((Number) ratio.getValue()).floatValue())}, 1));
            // A ratio above 1.0 keeps warningColor. A ratio from 0.5 up to 1.0 uses n_2.try_(0.6F,
            // warningColor), and one below 0.5 uses the text colour. A NaN ratio fails both
            // comparisons, so it ends in the text colour.
            long ratioColor = warningColor;
            if (!(((Number) ratio.getValue()).floatValue() > 1.0F)) {
                if (((Number) ratio.getValue()).floatValue() >= 0.5F) {
                    ratioColor = n_2.try_(0.6F, warningColor);
                } else {
                    ratioColor = colors.text;
                }
            }
            rowItem(innovLabel, ratioVal, colors, ratioColor, false, composer, (dirty << 6) & 896, 16);
        } else {
            composer.m();
        }
        block1 = composer.throws_();
        if (block1 != null) {
            // The normal end passes 6, which keeps it apart from the 5 used on the stale path
            // above.
            block1.case_ = new ItemAction(colors, lang, changed, 6);
        }
    }

    /**
     * Shows the current heading, plus the initial bearing and the distance from the current
     * position to the home point.
     */
    public static final void navRows(StatusDetailStyle colors, String lang, i_2 composer, int changed) {
        composer.u(789098247);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.break_(colors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(lang) ? 32 : 16;
        }
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            MavlinkStore store = MavlinkStore.INSTANCE;
            s2_2 heading = store.getHeading();
            s2_2 lat = store.getLatitude();
            s2_2 lon = store.getLongitude();
            s2_2 homeLat = store.getHomeLatitude();
            s2_2 homeLon = store.getHomeLongitude();
            // The colors slot is shifted into bits 7 to 9 once here, and all three rows reuse it.
            int rowFlags = (dirty << 6) & 896;
            // The heading is truncated by intValue, so 271.8 becomes "271°". The value colour
            // argument 0L is replaced by colors.text because defaults 24 sets bit 8.
            rowItem(label("heading", lang), ((Number) heading.getValue()).intValue() + "\u00b0", colors, 0L, false, composer, rowFlags, 24);
            // Only the latitudes are checked, and only against exactly 0.0. A home at longitude 0
            // still counts as ready, but a current or home latitude of exactly 0 shows dashes in
            // both rows.
            boolean homeReady = !(((Number) homeLat.getValue()).doubleValue() == 0.0 || ((Number) lat.getValue()).doubleValue() == 0.0);
            String bearingLabel = label("home_bearing", lang);
            String homeBearing;
            if (homeReady) {
                double lat1 = ((Number) lat.getValue()).doubleValue();
                double lon1 = ((Number) lon.getValue()).doubleValue();
                double lat2 = ((Number) homeLat.getValue()).doubleValue();
                double deltaLon = Math.toRadians(((Number) homeLon.getValue()).doubleValue() - lon1);
                // Initial great-circle bearing, normalised to 0..360
                double y = Math.sin(deltaLon) * Math.cos(Math.toRadians(lat2));
                // Example: home due north at the same longitude gives deltaLon 0, so y is 0 and x
                // equals sin(lat2 − lat1), which is above 0; atan2 then yields 0°. For a home
                // roughly due west, atan2 gives about −90°, and (−90 + 360) % 360 gives about
                // 270°.
                double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2)) - Math.cos(deltaLon) * (Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)));
                // The normalised degrees go through fb.l_2.private_ before the degree sign is
                // appended.
                homeBearing = fb.l_2.private_((Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0) + "\u00b0";
            } else {
                homeBearing = "\u2014";
            }
            rowItem(bearingLabel, homeBearing, colors, 0L, false, composer, rowFlags, 24);
            // The distance comes from DistanceKt through distanceMeters and is printed with no
            // decimals, so 1234.6 becomes "1235 m". When the home point or the position is
            // missing, an em dash is shown instead.
            String homeDistance = homeReady
                    ? String.format("%.0f m", Arrays.copyOf(new Object[]{Double.valueOf(distanceMeters(((Number) lat.getValue()).doubleValue(), ((Number) lon.getValue()).doubleValue(), ((Number) homeLat.getValue()).doubleValue(), ((Number) homeLon.getValue()).doubleValue()))}, 1))
                    : "\u2014";
            rowItem(label("home_distance", lang), homeDistance, colors, 0L, false, composer, rowFlags, 24);
        } else {
            composer.m();
        }
        p1_2 block1 = composer.throws_();
        if (block1 != null) {
            // Registers ItemAction with 0, along with this call's colors, lang and its original
            // changed value rather than dirty.
            block1.case_ = new ItemAction(colors, lang, changed, 0);
        }
    }

    /**
     * Shows the flight controller IMU temperature. The rows are the current value, a health state,
     * the session maximum and the time since the last sample, followed by a muted note naming the
     * sensor source.
     */
    public static final void fcTemperatureRows(StatusDetailStyle colors, String lang, i_2 composer, int changed) {
        long textColor = colors.text;
        long warningColor = colors.warning;
        composer.u(-1180485822);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.break_(colors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(lang) ? 32 : 16;
        }
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            MavlinkStore store = MavlinkStore.INSTANCE;
            s2_2 connected = store.isMavlinkConnected();
            s2_2 tempC = store.getFcTemperatureC();
            s2_2 tempMaxC = store.getFcTemperatureMaxC();
            s2_2 tempTs = store.getFcTemperatureTs();
            // Two remembered slots are set up: an e1_2 clock seeded with System.nanoTime and a
            // PendingAction built with 1. The PendingAction is passed to e0_2.case_ keyed on
            // r_2.for_, following the same pattern as currentTimeNanos but using 1 instead of 2.
            Object nowSlot = composer.g();
            w0.ly_2 empty = d_2.for_;
            if (nowSlot == empty) {
                nowSlot = new e1_2(System.nanoTime());
                composer.C(nowSlot);
            }
            u0_2 timeNowNanos = (u0_2) nowSlot;
            Object tickerSlot = composer.g();
            if (tickerSlot == empty) {
                tickerSlot = new PendingAction(timeNowNanos, null, 1);
                composer.C(tickerSlot);
            }
            e0_2.case_((db.i_2) tickerSlot, r_2.for_, composer);
            Long lastRx = (Long) tempTs.getValue();
            Long age;
            if (lastRx != null) {
                // The age is in nanoseconds, because both the clock and the MavlinkStore timestamp
                // are compared as nanosecond longs. A missing timestamp leaves age null.
                age = ((e1_2) timeNowNanos).break_() - lastRx;
            } else {
                age = null;
            }
            // The reading counts as fresh only when the link is up, a sample exists and it is
            // under 5,000,000,000 ns old. An age of 3.2 s is fresh; at 6 s the current and state
            // rows both fall back to an em dash.
            boolean fresh = (Boolean) connected.getValue() && age != null && age < 5000000000L;
            Number celsius = fresh ? (Number) tempC.getValue() : null;
            String nowLabel = label("fc_temp_now", lang);
            String nowText = celsius != null
                    ? String.format("%.1f \u00b0C", Arrays.copyOf(new Object[]{Float.valueOf(celsius.floatValue())}, 1))
                    : "\u2014";
            int rowFlags = (dirty << 6) & 896;
            rowItem(nowLabel, nowText, colors, 0L, false, composer, rowFlags, 24);
            HealthStatus status;
            // Thresholds are checked from the top down. A reading of 85.0 or more is FAIL, from
            // 70.0 is WARN, and anything lower is OK. For example, 72.4 gives "Caution (≥ 70 °C)"
            // drawn in warningColor.
            if (celsius != null) {
                float tempValue = celsius.floatValue();
                if (tempValue >= 85.0F) {
                    status = HealthStatus.FAIL;
                } else if (tempValue >= 70.0F) {
                    status = HealthStatus.WARN;
                } else {
                    status = HealthStatus.OK;
                }
            } else {
                status = null;
            }
            String stateLabel = label("fc_temp_state", lang);
            String stateText;
            if (status == null) {
                stateText = "\u2014";
            } else {
                switch (status) {
                    case FAIL:
                        stateText = label("fc_temp_danger", lang) + " (\u2265 85 \u00b0C)";
                        break;
                    case WARN:
                        stateText = label("fc_temp_caution", lang) + " (\u2265 70 \u00b0C)";
                        break;
                    case OK:
                        stateText = label("fc_temp_normal", lang) + " (< 70 \u00b0C)";
                        break;
                    default:
                        pb.a_2.else_();
                        return;
                }
            }
            long stateColor;
            // FAIL and WARN share warningColor, OK uses the good colour, and a stale reading keeps
            // the text colour.
            if (status == null) {
                stateColor = textColor;
            } else {
                switch (status) {
                    case FAIL:
                    case WARN:
                        stateColor = warningColor;
                        break;
                    case OK:
                        stateColor = colors.good;
                        break;
                    default:
                        pb.a_2.else_();
                        return;
                }
            }
            rowItem(stateLabel, stateText, colors, stateColor, false, composer, rowFlags, 16);
            String maxLabel = label("fc_temp_max", lang);
            // The session maximum is shown whenever the store holds one, even when the current
            // reading is stale or the link is down.
            Number tempMax = (Number) tempMaxC.getValue();
            rowItem(maxLabel, tempMax != null ? String.format("%.1f \u00b0C", Arrays.copyOf(new Object[]{Float.valueOf(tempMax.floatValue())}, 1)) : "\u2014", colors, 0L, false, composer, rowFlags, 24);
            String rxLabel = label("fc_temp_rx", lang);
            String lastRxText;
            // A down link wins over a missing sample. Otherwise the age is shown in whole seconds
            // by integer division, so 3,900,000,000 ns reads "3s ago". A stale age such as "12s
            // ago" is still printed, but in warningColor.
            if (!((Boolean) connected.getValue()).booleanValue()) {
                lastRxText = label("disconnected", lang);
            } else if (age == null) {
                lastRxText = label("no_data", lang);
            } else {
                lastRxText = String.format(label("fc_temp_ago", lang), Arrays.copyOf(new Object[]{Long.valueOf(age.longValue() / 1000000000L)}, 1));
            }
            rowItem(rxLabel, lastRxText, colors, fresh ? textColor : warningColor, false, composer, rowFlags, 16);
            // s.o_2.this_ with o1_2.break_(h_2.for_, 2) sits between the data rows and the muted
            // source note drawn by titleRow.
            s.o_2.this_(o1_2.break_(h_2.for_, 2), composer);
            titleRow(label("fc_temp_source", lang), colors.muted, composer, 0);
        } else {
            composer.m();
        }
        p1_2 block1 = composer.throws_();
        if (block1 != null) {
            // Registers ItemAction with 4 and the original changed value.
            block1.case_ = new ItemAction(colors, lang, changed, 4);
        }
    }

    /**
     * Shows the flight time kept by the ArmingArgs timer and the arming state text, which is drawn
     * in the accent colour while the vehicle is armed.
     */
    public static final void flightRows(ArmingArgs vm, StatusDetailStyle colors, String lang, i_2 composer, int changed) {
        composer.u(-867232000);
        int dirty;
        if ((changed & 6) == 0) {
            // Here vm owns bits 1 to 3, colors bits 4 to 6 and lang bits 7 to 9. Bit 3 of changed
            // selects composer.class_ instead of composer.break_ for comparing vm.
            dirty = (((changed & 8) == 0 ? composer.break_(vm) : composer.class_(vm)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(colors) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.break_(lang) ? 256 : 128;
        }
        // With three slots, the mask is 0x93 and the all-unchanged pattern is 146, meaning each
        // slot reads 2 and bit 0 is clear.
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            composer.t(-2092405742);
            Object[] parts = new Object[3];
            // elapsedSeconds is read through j_2.break_ on vm.flightTimer.elapsedSeconds, inside
            // its own composer.t and composer.public_(false) pair.
            long elapsedSeconds = ((Number) j_2.break_(vm.flightTimer.elapsedSeconds, composer).getValue()).longValue();
            composer.public_(false);
            s2_2 armed = MavlinkStore.INSTANCE.isArmed();
            String flightLabel = label("flight_time", lang);
            // Example: 3725 s gives 1, 2 and 5, formatted as "1:02:05". Hours are not wrapped, so
            // 90000 s shows as "25:00:00".
            parts[0] = elapsedSeconds / 3600;
            long sixty = 60;
            parts[1] = elapsedSeconds / sixty % sixty;
            parts[2] = elapsedSeconds % sixty;
            String flightText = String.format("%d:%02d:%02d", Arrays.copyOf(parts, 3));
            // Here the colors slot sits in bits 4 to 6, so a shift of 3, not 6, moves it to the
            // bits 7 to 9 that rowItem expects.
            int rowFlags = (dirty << 3) & 896;
            rowItem(flightLabel, flightText, colors, 0L, false, composer, rowFlags, 24);
            // Defaults 16 keeps the passed colour: the accent colour while armed and the text
            // colour otherwise. The text itself comes from armingStatusText.
            rowItem(label("arming_state", lang), armingStatusText(lang, composer), colors, ((Boolean) armed.getValue()).booleanValue() ? colors.accent : colors.text, false, composer, rowFlags, 16);
        } else {
            composer.m();
        }
        p1_2 block1 = composer.throws_();
        if (block1 != null) {
            // Registers DataAction with 4, carrying vm, colors, lang and the original changed
            // value.
            block1.case_ = new DataAction(vm, colors, lang, changed, 4);
        }
    }

    /**
     * Shows the GPS section. Its rows are fix type, satellites, HDOP and VDOP, and coordinates,
     * then an optional MGRS row and the nav-feed rows (source, hold, correction and signal), and
     * finally a magnetometer summary followed by one row per sensor.
     */
    public static final void gpsRows(ArmingArgs vm, StatusDetailStyle colors, String lang, i_2 composer, int changed) {
        long warningColor = colors.warning;
        long goodColor = colors.good;
        composer.u(998977647);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.break_(vm) : composer.class_(vm)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(colors) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.break_(lang) ? 256 : 128;
        }
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            MavlinkStore store = MavlinkStore.INSTANCE;
            s2_2 fixType = store.getGpsFixType();
            s2_2 sats = store.getGpsSatellites();
            s2_2 hdop = store.getGpsHdop();
            s2_2 vdop = store.getGpsVdop();
            s2_2 lat = store.getLatitude();
            s2_2 lon = store.getLongitude();
            // The fix name falls back from the requested language to English, then to the number.
            // Fix 6 in Japanese reads "RTK Fixed", while a fix of 9 is missing from the map and
            // reads "9".
            Integer fixKey = ((Number) fixType.getValue()).intValue();
            Map fixNames = (Map) ((Map) fixTypeLabels).get(fixKey);
            String fixLabel2;
            if (fixNames != null) {
                fixLabel2 = (String) fixNames.get(lang);
                if (fixLabel2 == null) {
                    fixLabel2 = (String) fixNames.get("en");
                }
                if (fixLabel2 == null) {
                    fixLabel2 = String.valueOf(((Number) fixType.getValue()).intValue());
                }
            } else {
                fixLabel2 = String.valueOf(((Number) fixType.getValue()).intValue());
            }
            String fixTitle = label("fix", lang);
            // Fix types 3 and above are drawn in the good colour, and anything lower, including No
            // fix and 2D, in warningColor.
            boolean valid = ((Number) fixType.getValue()).intValue() >= 3;
            int rowFlags = (dirty << 3) & 896;
            rowItem(fixTitle, fixLabel2, colors, valid ? goodColor : warningColor, false, composer, rowFlags, 16);
            rowItem(label("sats", lang), String.valueOf(((Number) sats.getValue()).intValue()), colors, 0L, false, composer, rowFlags, 24);
            String hdopLabel = label("hdop", lang);
            // NaN marks a missing DOP and shows an em dash. Any other value is printed with two
            // decimals, so 0.8 reads "0.80".
            boolean isNaN = Float.isNaN(((Number) hdop.getValue()).floatValue());
            String str = isNaN ? "\u2014" : String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((Number) hdop.getValue()).floatValue())}, 1));
            rowItem(hdopLabel, str, colors, 0L, false, composer, rowFlags, 24);
            String key = Float.isNaN(((Number) vdop.getValue()).floatValue())
                    ? "\u2014"
                    : String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((Number) vdop.getValue()).floatValue())}, 1));
            rowItem(label("vdop", lang), key, colors, 0L, false, composer, rowFlags, 24);
            // A coordinate of exactly 0.0 shows an em dash. Any other value is printed with seven
            // decimals, so 37.5 reads "37.5000000".
            rowItem(label("lat", lang), ((Number) lat.getValue()).doubleValue() == 0.0 ? "\u2014" : String.format("%.7f", Arrays.copyOf(new Object[]{Double.valueOf(((Number) lat.getValue()).doubleValue())}, 1)), colors, 0L, false, composer, rowFlags, 24);
            rowItem(label("lon", lang), ((Number) lon.getValue()).doubleValue() == 0.0 ? "\u2014" : String.format("%.7f", Arrays.copyOf(new Object[]{Double.valueOf(((Number) lon.getValue()).doubleValue())}, 1)), colors, 0L, false, composer, rowFlags, 24);
            // The MGRS row appears only once some MGRS text has been received, meaning its
            // timestamp is non-null. Until then the row is left out entirely rather than dashed.
            if (store.getMgrsRxTs().getValue() != null) {
                composer.t(715602760);
                String mgrsLabel = label("mgrs", lang);
                s2_2 isConnected = store.isMavlinkConnected();
                s2_2 mgrsText = store.getMgrsText();
                s2_2 mgrsRxTs = store.getMgrsRxTs();
                boolean isConnected2 = (Boolean) isConnected.getValue();
                String mgrs = (String) mgrsText.getValue();
                Long mgrsRxTs2 = (Long) mgrsRxTs.getValue();
                long currentNanos = currentTimeNanos(composer);
                // The text is dropped when the link is down, when there is no timestamp, or when
                // the sample is 3,000,000,000 ns or older. In that case the row shows "---"
                // instead of the stale grid reference.
                if (!isConnected2 || mgrsRxTs2 == null || currentNanos - mgrsRxTs2 >= 3000000000L) {
                    mgrs = null;
                }
                rowItem(mgrsLabel, mgrs == null ? "---" : mgrs, colors, 0L, false, composer, rowFlags, 24);
                composer.public_(false);
            } else {
                composer.t(715674835);
                composer.public_(false);
            }
            // rememberNavFeed may return null. In that case none of the position source, hold,
            // correction or signal rows are drawn.
            NavHoldState2 feed = HudComponents.rememberNavFeed(composer);
            if (feed == null) {
                composer.t(715892113);
                composer.public_(false);
            } else {
                SafetyLevel safety2 = feed.getLevel();
                boolean nullSources = feed.getLost();
                composer.t(715892114);
                // Colour chain shared by the source and hold rows. A lost feed is muted, DANGER
                // uses the danger colour, CAUTION keeps warningColor, and any other level uses the
                // good colour.
                long gnssCondColor = warningColor;
                if (nullSources) {
                    gnssCondColor = colors.muted;
                } else if (safety2 == SafetyLevel.DANGER) {
                    gnssCondColor = colors.danger;
                } else if (safety2 != SafetyLevel.CAUTION) {
                    gnssCondColor = goodColor;
                }
                String sourceLabel = label("pos_source", lang);
                NavSourceKind source = feed.positionSource;
                // The source name comes from the korean, japanese or english field of
                // NavSourceKind. Any language other than "ko" or "ja" gets the English field.
                rowItem(sourceLabel, lang.equals("ko") ? source.korean : lang.equals("ja") ? source.japanese : source.english, colors, gnssCondColor, false, composer, rowFlags, 16);
                String str5 = label("pos_hold", lang);
                NavHoldNotice activeHold = feed.hold;
                String str6;
                // Hold text, in order of priority: a lost feed gives NO_DATA, no active hold gives
                // NORMAL, DANGER with cause SWITCHED gives SWITCHED, and any other DANGER gives
                // SOON with an optional countdown. Everything else gives CAUTION followed by the
                // localized cause.
                if (nullSources) {
                    str6 = HoldLabel.NO_DATA.localize(lang);
                } else if (activeHold == null) {
                    str6 = HoldLabel.NORMAL.localize(lang);
                } else {
                    HoldCause cause2 = activeHold.cause;
                    if (safety2 == SafetyLevel.DANGER && cause2 == HoldCause.SWITCHED) {
                        str6 = HoldLabel.SWITCHED.localize(lang);
                    } else if (safety2 == SafetyLevel.DANGER) {
                        // Example: DANGER with 4 seconds left in English gives the SOON text
                        // followed by " — 4 s". Korean and Japanese attach their unit directly
                        // after the number, with no space. Without a secondsLeft value, only the
                        // SOON text is shown.
                        String unit = lang.equals("ko") ? "초" : lang.equals("ja") ? "秒" : " s";
                        String soon = HoldLabel.SOON.localize(lang);
                        Number secondsLeft = activeHold.secondsLeft;
                        str6 = soon.concat(secondsLeft != null ? " \u2014 " + secondsLeft.intValue() + unit : "");
                    } else {
                        str6 = HoldLabel.CAUTION.localize(lang) + " \u2014 " + cause2.localize(lang);
                    }
                }
                rowItem(str5, str6, colors, gnssCondColor, false, composer, rowFlags, 16);
                String corrApplied;
                if (!feed.corrected) {
                    corrApplied = null;
                } else {
                    Number correctionCm = feed.correctionCm;
                    String distStr;
                    if (correctionCm != null) {
                        // Whole metres come from cm / 100, and the fraction from cm % 100 passed
                        // through mb.f_2.D with 2. For 1234 cm, the parts are 12 and the result
                        // for "34", and the localized "applied" word is added after " m".
                        int cm = correctionCm.intValue();
                        distStr = cm / 100 + "." + mb.f_2.D(2, String.valueOf(cm % 100)) + " m";
                    } else {
                        distStr = "\u2014";
                    }
                    corrApplied = distStr + " " + (lang.equals("ko") ? "적용 중" : lang.equals("ja") ? "適用中" : "applied");
                }
                // While corrected is true, the row is drawn even when correctionCm is null; it
                // then shows an em dash before the applied word.
                if (corrApplied == null) {
                    composer.t(504227933);
                    composer.public_(false);
                } else {
                    composer.t(504227934);
                    rowItem(label("gnss_corrected", lang), corrApplied, colors, 0L, false, composer, rowFlags, 24);
                    composer.public_(false);
                }
                String str7;
                // The degraded-signal texts are written inline rather than taken from labels. The
                // row uses warningColor with defaults 16, so that colour is kept.
                if (!feed.degraded) {
                    str7 = null;
                } else if (lang.equals("ko")) {
                    str7 = "정확도 저하";
                } else if (lang.equals("ja")) {
                    str7 = "精度低下";
                } else {
                    str7 = "Reduced accuracy";
                }
                if (str7 == null) {
                    composer.t(504393380);
                } else {
                    composer.t(504393381);
                    rowItem(label("gnss_signal", lang), str7, colors, colors.warning, false, composer, rowFlags, 16);
                }
                composer.public_(false);
                composer.public_(false);
            }
            Map params = vm.values;
            jb.ly_2 magIds = new jb.ja_2(0, 3, 1);
            // Prefer the DRT_MAG_DEV parameters when any of them is present
            boolean anyDeviceParam = false;
            // The isEmpty shortcut applies only when the range also implements Collection.
            // Otherwise the iterator alone decides, and the loop stops at the first DRT_MAG_DEV
            // value present.
            if (!(magIds instanceof Collection) || !((Collection) magIds).isEmpty()) {
                Iterator it2 = magIds.iterator();
                while (((jb.ba_2) it2).break_) {
                    if ((Float) params.get("DRT_MAG_DEV" + ((jb.ba_2) it2).nextInt()) != null) {
                        anyDeviceParam = true;
                        break;
                    }
                }
            }
            ArrayList magInfos = new ArrayList<>();
            if (anyDeviceParam) {
                Iterator it3 = new jb.ja_2(0, 3, 1).iterator();
                while (((jb.ba_2) it3).break_) {
                    // For each non-zero device id, CAL_MAG slots 0 to 3 are searched for a
                    // matching ID. The sensor is external when that slot's ROT is 0 or more. A
                    // missing ROT counts as −1, and a device with no matching slot stays internal.
                    Float magDev = (Float) params.get("DRT_MAG_DEV" + ((jb.ba_2) it3).nextInt());
                    int deviceId;
                    MagInfo magDev2;
                    if (magDev != null && (deviceId = (int) magDev.floatValue()) != 0) {
                        String chipName = magTypeName(deviceId);
                        boolean external = false;
                        for (int slot = 0; slot < 4; slot++) {
                            Float calId = (Float) params.get("CAL_MAG" + slot + "_ID");
                            if (calId == null || (int) calId.floatValue() != deviceId) {
                                continue;
                            }
                            Float rotation = (Float) params.get("CAL_MAG" + slot + "_ROT");
                            external = (rotation != null ? (int) rotation.floatValue() : -1) >= 0;
                            break;
                        }
                        magDev2 = new MagInfo(chipName, external);
                    } else {
                        magDev2 = null;
                    }
                    if (magDev2 != null) {
                        magInfos.add(magDev2);
                    }
                }
            } else {
                // Without any DRT_MAG_DEV values, the CAL_MAG IDs themselves list the sensors. A
                // zero or missing ID is skipped, and a present, non-negative ROT marks the sensor
                // as external.
                Iterator it4 = new jb.ja_2(0, 3, 1).iterator();
                while (((jb.ba_2) it4).break_) {
                    int index = ((jb.ba_2) it4).nextInt();
                    Float magId = (Float) params.get("CAL_MAG" + index + "_ID");
                    int deviceId;
                    MagInfo magId2;
                    if (magId != null && (deviceId = (int) magId.floatValue()) != 0) {
                        Float rotationParam = (Float) params.get("CAL_MAG" + index + "_ROT");
                        Integer rotation;
                        if (rotationParam != null) {
                            rotation = (int) rotationParam.floatValue();
                        } else {
                            rotation = null;
                        }
                        String chipName = magTypeName(deviceId);
                        boolean external = rotation != null && rotation.intValue() >= 0;
                        magId2 = new MagInfo(chipName, external);
                    } else {
                        magId2 = null;
                    }
                    if (magId2 != null) {
                        magInfos.add(magId2);
                    }
                }
            }
            // Two passes count the internal sensors and then the external ones. The sensors are
            // not sorted, so the per-sensor rows below keep the parameter order.
            int intCount = 0;
            if (!magInfos.isEmpty()) {
                int size = magInfos.size();
                int position = 0;
                while (position < size) {
                    Object element = magInfos.get(position);
                    position++;
                    if (!((MagInfo) element).external && ++intCount < 0) {
                        j9.l_2.i();
                        throw null;
                    }
                }
            }
            int intCount2 = 0;
            if (!magInfos.isEmpty()) {
                int size = magInfos.size();
                int position = 0;
                while (position < size) {
                    Object element = magInfos.get(position);
                    position++;
                    if (((MagInfo) element).external && ++intCount2 < 0) {
                        j9.l_2.i();
                        throw null;
                    }
                }
            }
            // Example: three sensors, one of them external, read "3 (internal 2 · external 1)" in
            // English. An empty list shows an em dash.
            rowItem(label("mag_count", lang), !magInfos.isEmpty() ? magInfos.size() + " (" + label("mag_internal", lang) + " " + intCount + " \u00b7 " + label("mag_external", lang) + " " + intCount2 + ")" : "\u2014", colors, 0L, false, composer, rowFlags, 24);
            int size = magInfos.size();
            int position = 0;
            int index$iv2 = 0;
            // Row names use the position within magInfos, not the parameter index. So if
            // DRT_MAG_DEV0 is 0 and DRT_MAG_DEV1 is set, that sensor is shown as MAG0.
            while (position < size) {
                Object item = magInfos.get(position);
                position++;
                int index$iv = index$iv2 + 1;
                if (index$iv2 < 0) {
                    j9.l_2.j();
                    throw null;
                }
                MagInfo magInfo = (MagInfo) item;
                // These rows pass compact as true, defaults 8 so the value colour becomes
                // colors.text, and changed | 0x6000 to fill the compact slot.
                rowItem("  MAG" + index$iv2, magInfo.chipName + " \u00b7 " + label(magInfo.external ? "mag_external" : "mag_internal", lang), colors, 0L, true, composer, rowFlags | 0x6000, 8);
                index$iv2 = index$iv;
            }
        } else {
            composer.m();
        }
        p1_2 block1 = composer.throws_();
        if (block1 != null) {
            // Registers DataAction with 3 and the original changed value.
            block1.case_ = new DataAction(vm, colors, lang, changed, 3);
        }
    }

    /**
     * Shows the battery of the device running this view. The rows are percent, power source and,
     * when reported, voltage, temperature and estimated runtime. A note follows saying this is not
     * the aircraft battery.
     */
    public static final void controllerBatteryRows(ArmingArgs vm, StatusDetailStyle colors, String lang, i_2 composer, int changed) {
        long textColor = colors.text;
        composer.u(2099324072);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.break_(vm) : composer.class_(vm)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(colors) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.break_(lang) ? 256 : 128;
        }
        p1_2 block1;
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            composer.t(430877119);
            // A null detail draws one muted "No data" row. That path registers DataAction with 1
            // and returns, so none of the other rows or the note appear.
            BatteryDetail d = (BatteryDetail) BatteryMonitor.rememberBatteryDetail(composer).getValue();
            composer.public_(false);
            if (d == null) {
                composer.t(1944796477);
                rowItem(label("battery_pct", lang), label("no_data", lang), colors, colors.muted, false, composer, (dirty << 3) & 896, 16);
                composer.public_(false);
                block1 = composer.throws_();
                if (block1 != null) {
                    block1.case_ = new DataAction(vm, colors, lang, changed, 1);
                }
                return;
            }
            ChargerType chargerType = d.chargerType;
            boolean charging = d.charging;
            int percent = d.percent;
            composer.t(1944916602);
            composer.public_(false);
            String pctLabel = label("battery_pct", lang);
            String pctText = percent + "%";
            // 10 % or less is FAIL, 11 to 20 % is WARN, and anything higher is OK, so 20 gives
            // WARN and 21 gives OK. The enum's ordinal then chooses the colour: ordinal 0 keeps
            // the text colour, while 1 or 2 use warning.
            int level = (percent <= 10 ? HealthStatus.FAIL : percent <= 20 ? HealthStatus.WARN : HealthStatus.OK).ordinal();
            long pctColor;
            if (level != 0) {
                if (level != 1 && level != 2) {
                    pb.a_2.else_();
                    return;
                }
                pctColor = colors.warning;
            } else {
                pctColor = textColor;
            }
            int rowFlags = (dirty << 3) & 896;
            rowItem(pctLabel, pctText, colors, pctColor, false, composer, rowFlags, 16);
            // Examples: not charging with no charger gives "On battery", and not charging with any
            // charger type gives "Plugged in". Charging on AC, USB or wireless names that source,
            // and charging with any other type gives the generic "Charging".
            String statusLabel = !charging && chargerType == ChargerType.NONE ? "cb_power_battery"
                    : !charging ? "cb_power_plugged"
                    : chargerType == ChargerType.AC ? "cb_power_ac"
                    : chargerType == ChargerType.USB ? "cb_power_usb"
                    : chargerType == ChargerType.WIRELESS ? "cb_power_wireless" : "cb_power_charging";
            // The power row uses the good colour only while charging. A plugged-in but idle device
            // keeps the text colour.
            rowItem(label("cb_power", lang), label(statusLabel, lang), colors, charging ? colors.good : textColor, false, composer, rowFlags, 16);
            Number voltageV = d.voltage;
            // The voltage, temperature and runtime rows each appear only when their value is
            // non-null. Each branch still opens its own composer.t group with a distinct number.
            if (voltageV == null) {
                composer.t(1946030648);
            } else {
                composer.t(1946030649);
                rowItem(label("voltage", lang), String.format("%.2f V", Arrays.copyOf(new Object[]{Float.valueOf(voltageV.floatValue())}, 1)), colors, 0L, false, composer, rowFlags, 24);
            }
            composer.public_(false);
            Number tempC = d.temperature;
            if (tempC == null) {
                composer.t(1946120951);
            } else {
                composer.t(1946120952);
                rowItem(label("cb_temp", lang), String.format("%.1f \u00b0C", Arrays.copyOf(new Object[]{Float.valueOf(tempC.floatValue())}, 1)), colors, 0L, false, composer, rowFlags, 24);
            }
            composer.public_(false);
            Number runtimeMin = d.runtimeMinutes;
            if (runtimeMin == null) {
                composer.t(1946222414);
                composer.public_(false);
            } else {
                composer.t(1946222415);
                int minutesRemaining = runtimeMin.intValue();
                String str;
                // Runtimes of 60 minutes or more are split into hours and minutes, so 135 gives "2
                // h 15 min" and 60 gives "1 h 0 min". Anything shorter uses the minutes-only text,
                // such as "45 min".
                if (minutesRemaining >= 60) {
                    str = String.format(label("cb_runtime_hm", lang), Arrays.copyOf(new Object[]{Integer.valueOf(minutesRemaining / 60), Integer.valueOf(minutesRemaining % 60)}, 2));
                } else {
                    str = String.format(label("cb_runtime_m", lang), Arrays.copyOf(new Object[]{Integer.valueOf(minutesRemaining)}, 1));
                }
                rowItem(label("cb_runtime", lang), str, colors, 0L, false, composer, rowFlags, 24);
                composer.public_(false);
            }
            s.o_2.this_(o1_2.break_(h_2.for_, 2), composer);
            titleRow(label("cb_source", lang), colors.muted, composer, 0);
        } else {
            composer.m();
        }
        block1 = composer.throws_();
        if (block1 != null) {
            // Registers DataAction with 2. The no-data path above uses 1 instead.
            block1.case_ = new DataAction(vm, colors, lang, changed, 2);
        }
    }

    /**
     * Shows the RC receiver signal strength, the channel count and the MAVLink link state.
     */
    public static final void rcRows(StatusDetailStyle colors, String lang, i_2 composer, int changed) {
        long warningColor = colors.warning;
        long goodColor = colors.good;
        composer.u(-769391290);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.break_(colors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(lang) ? 32 : 16;
        }
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            MavlinkStore store = MavlinkStore.INSTANCE;
            s2_2 rssi = store.getRcRssi();
            s2_2 channels = store.getRcChannelCount();
            s2_2 connected = store.isMavlinkConnected();
            String rssiLabel = label("rc_rssi", lang);
            // Three RSSI cases apply. A positive value shows as a percentage in the good colour.
            // Zero shows an em dash in warningColor, and a negative value shows an em dash in the
            // muted colour.
            String rssiText = ((Number) rssi.getValue()).intValue() > 0 ? ((Number) rssi.getValue()).intValue() + "%" : "\u2014";
            long rssiColor = ((Number) rssi.getValue()).intValue() > 0 ? goodColor
                    : ((Number) rssi.getValue()).intValue() < 0 ? colors.muted : warningColor;
            int rowFlags = (dirty << 6) & 896;
            rowItem(rssiLabel, rssiText, colors, rssiColor, false, composer, rowFlags, 16);
            // A channel count of 0 or less shows an em dash. The value colour is left to the
            // default text colour.
            rowItem(label("rc_channels", lang), ((Number) channels.getValue()).intValue() > 0 ? String.valueOf(((Number) channels.getValue()).intValue()) : "\u2014", colors, 0L, false, composer, rowFlags, 24);
            // The link row shows Connected in the good colour or Disconnected in warningColor.
            rowItem(label("link", lang), label(((Boolean) connected.getValue()).booleanValue() ? "connected" : "disconnected", lang), colors, ((Boolean) connected.getValue()).booleanValue() ? goodColor : warningColor, false, composer, rowFlags, 16);
        } else {
            composer.m();
        }
        p1_2 block1 = composer.throws_();
        if (block1 != null) {
            // Registers ItemAction with 1 and the original changed value.
            block1.case_ = new ItemAction(colors, lang, changed, 1);
        }
    }

    /**
     * Shows relative and AMSL altitude, vertical speed and ground speed, each to one decimal.
     */
    public static final void altitudeRows(StatusDetailStyle colors, String lang, i_2 composer, int changed) {
        composer.u(-584986149);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.break_(colors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(lang) ? 32 : 16;
        }
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            MavlinkStore store = MavlinkStore.INSTANCE;
            s2_2 altitude = store.getAltitude();
            s2_2 altitudeAmsl = store.getAltitudeAmsl();
            s2_2 vspeed = store.getVerticalSpeedUp();
            s2_2 groundSpeed = store.getGroundSpeed();
            // $dirty2 holds the colors slot shifted by 6. Each row masks it with 896 to keep only
            // the colors slot for rowItem.
            int $dirty2 = dirty << 6;
            rowItem(label("alt_rel", lang), String.format("%.1f m", Arrays.copyOf(new Object[]{Float.valueOf(((Number) altitude.getValue()).floatValue())}, 1)), colors, 0L, false, composer, $dirty2 & 896, 24);
            // An AMSL altitude of exactly 0.0 is treated as unknown and shows an em dash. The
            // relative altitude is always printed, even when it is 0.
            String altAmsl = ((Number) altitudeAmsl.getValue()).floatValue() == 0.0F ? "\u2014" : String.format("%.1f m", Arrays.copyOf(new Object[]{Float.valueOf(((Number) altitudeAmsl.getValue()).floatValue())}, 1));
            rowItem(label("alt_amsl", lang), altAmsl, colors, 0L, false, composer, $dirty2 & 896, 24);
            // The + flag forces a sign, so −0.4 reads "-0.4 m/s" and 2 reads "+2.0 m/s". Ground
            // speed carries no sign.
            rowItem(label("vspeed", lang), String.format("%+.1f m/s", Arrays.copyOf(new Object[]{Float.valueOf(((Number) vspeed.getValue()).floatValue())}, 1)), colors, 0L, false, composer, $dirty2 & 896, 24);
            rowItem(label("gspeed", lang), String.format("%.1f m/s", Arrays.copyOf(new Object[]{Float.valueOf(((Number) groundSpeed.getValue()).floatValue())}, 1)), colors, 0L, false, composer, $dirty2 & 896, 24);
        } else {
            composer.m();
        }
        p1_2 block1 = composer.throws_();
        if (block1 != null) {
            // Registers ItemAction with 3 and the original changed value.
            block1.case_ = new ItemAction(colors, lang, changed, 3);
        }
    }

    // One label/value line; bit 8 of defaults means "use the default value colour", bit 16 "not compact"
    public static final void rowItem(String title, String value, StatusDetailStyle colors, long valueColor, boolean compact, i_2 composer, int changed, int defaults) {
        // Slot layout for this method: title uses bits 1 to 3, value 4 to 6, colors 7 to 9,
        // valueColor 10 to 12 and compact 13 to 15. The bits in defaults decide whether the last
        // two slots are compared or filled in.
        composer.u(-715010219);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.break_(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.break_(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            int colorFlag;
            // valueColor is compared through composer.this_ only when bit 8 of defaults is clear.
            // A defaulted colour slot is marked 1024, meaning unchanged.
            if ((defaults & 8) == 0 && composer.this_(valueColor)) {
                colorFlag = 2048;
            } else {
                colorFlag = 1024;
            }
            dirty |= colorFlag;
        }
        // When compact is defaulted, its slot is filled with 0x6000, the same value the MAG rows
        // pass. Otherwise composer.catch_ decides between 16384 and 8192.
        int compactDefault = defaults & 0x10;
        if (compactDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.catch_(compact) ? 16384 : 8192;
        }
        // 9362 is 0x2492: all five slots read 2 and bit 0 is clear. Only then is the second
        // argument to composer.j false.
        if (composer.j(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.o();
            // When bit 0 of changed is set and composer.strictfp_() is false, the defaults are not
            // reassigned. Otherwise valueColor becomes colors.text and compact becomes false as
            // the defaults bits request. Both branches clear the valueColor slot bits 0x1c00 when
            // that colour was defaulted.
            if ((changed & 1) != 0 && !composer.strictfp_()) {
                composer.m();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if ((defaults & 8) != 0) {
                    valueColor = colors.text;
                    dirty &= ~0x1c00;
                }
                if (compactDefault != 0) {
                    compact = false;
                }
            }
            composer.return_();
            h_2 modifier = h_2.for_;
            k1.k_2 rowModifier = s.o_2.package_(o1_2.goto_(modifier, 1.0F), 0.0F, 1, 1);
            k1.a_2 verticalAlignment = k1.v_2.import_;
            k1_2 measurePolicy = j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(rowModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            // A new node comes from nodeFactory through composer.super_ when composer.h_3 is true,
            // and through composer.F otherwise. The j_2 calls then receive measurePolicy,
            // localMap, keyHash and materialized in the same order renderSection uses for its
            // column.
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
            j_2.private_(j2.ja_2.else_, localMap, composer);
            j_2.import_(composer, keyHash, j2.ja_2.this_);
            j_2.extends_(composer, j2.ja_2.break_);
            j_2.private_(j2.ja_2.case_, materialized, composer);
            // The title text is recomputed through y4.ly_2.private_ only when the title slot reads
            // 4 or the remembered slot is still empty. Otherwise the stored result is reused.
            boolean titleChanged = (dirty & 0xe) == 4;
            Object titleText = composer.g();
            w0.ly_2 empty = d_2.for_;
            if (titleChanged || titleText == empty) {
                titleText = y4.ly_2.private_(title);
                composer.C(titleText);
            }
            // The title is always drawn in the muted colour. Its size argument is 11 for compact
            // rows and 12 otherwise.
            d0_2.new_((String) titleText, null,
                    new k0_2(colors.muted, compact ? j9.l_2.strictfp_(11) : j9.l_2.strictfp_(12), null, null, 0L, null, 0, 0L,
                    16777212), 0, false, 0, 0, composer, 0, 1018);
            s.o_2.this_(o1_2.static_(modifier, 12), composer);
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            // A w0_2 with weight 1.0 and true is placed between the title and the value. Together
            // with the spacer of 12 above, it separates the two texts.
            s.o_2.this_(new w0_2(1.0F, true), composer);
            // The value text is remembered the same way as the title, being recomputed only when
            // the value slot reads 32 or nothing is stored yet.
            boolean valueChanged = (dirty & 0x70) == 32;
            Object valueText = composer.g();
            if (valueChanged || valueText == empty) {
                valueText = y4.ly_2.private_(value);
                composer.C(valueText);
            }
            // Compact rows draw the value in the muted colour at size 11 with y2.n_2.const_.
            // Normal rows use valueColor at size 12 with y2.n_2.final_.
            d0_2.new_((String) valueText, null,
                    new k0_2(compact ? colors.muted : valueColor, compact ? j9.l_2.strictfp_(11) : j9.l_2.strictfp_(12),
                    compact ? y2.n_2.const_ : y2.n_2.final_, null, 0L, null, 6, 0L, 16744440), 0, false, 0, 0, composer, 0, 1018);
            composer.public_(true);
        } else {
            composer.m();
        }
        p1_2 block1 = composer.throws_();
        if (block1 != null) {
            // RowItemRestart keeps the original changed and defaults rather than dirty, so the
            // defaults are applied again whenever it is used.
            block1.case_ = new RowItemRestart(title, value, colors, valueColor, compact, changed, defaults);
        }
    }

    /**
     * Looks up the key, then the requested language, then English, and finally returns the key
     * itself. label("fix", "ja") gives "測位状態", label("fix", "de") gives "Fix", and an unknown key
     * such as "foo" returns "foo".
     */
    public static final String label(String key, String lang) {
        Map names = (Map) ((Map) labels).get(key);
        if (names != null) {
            String str = (String) names.get(lang);
            if (str == null) {
                str = (String) names.get("en");
            }
            if (str != null) {
                return str;
            }
        }
        return key;
    }

    // Chip name from bits 16..23 of the device id
    public static final String magTypeName(int type) {
        // The & 0xff keeps the result between 0 and 255 even for negative ids. Example: 0x70000
        // gives 7, which maps to "RM3100", while a value of 3 is missing from the map and prints
        // "0x03".
        int busId = type >> 16 & 0xff;
        String name = (String) ((Map) magnetometerNames).get(busId);
        if (name == null) {
            return String.format("0x%02X", Arrays.copyOf(new Object[]{Integer.valueOf(busId)}, 1));
        }
        return name;
    }

    // Remembered clock that a launched effect keeps updating
    public static final long currentTimeNanos(i_2 composer) {
        // Returns e1_2.break_() of a remembered clock seeded with System.nanoTime, and passes a
        // PendingAction built with 2 to e0_2.case_. isEstimatorFresh, freshFcTemperature and the
        // MGRS staleness test all compare nanosecond store timestamps against this value.
        Object nowSlot = composer.g();
        w0.ly_2 empty = d_2.for_;
        if (nowSlot == empty) {
            nowSlot = new e1_2(System.nanoTime());
            composer.C(nowSlot);
        }
        u0_2 now = (u0_2) nowSlot;
        Object tickerSlot = composer.g();
        if (tickerSlot == empty) {
            tickerSlot = new PendingAction(now, null, 2);
            composer.C(tickerSlot);
        }
        e0_2.case_((db.i_2) tickerSlot, r_2.for_, composer);
        return ((e1_2) now).break_();
    }

    public static final double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        // Delegates to DistanceKt.distanceMeters with the same argument order: first the current
        // position, then home. navRows prints the result in metres.
        return DistanceKt.distanceMeters(lat1, lon1, lat2, lon2);
    }

    /**
     * Draws one status section as a column. The row builder is chosen by the ordinal of section,
     * and vm, colors, lang and nullaryFunction are forwarded to whichever builder needs them.
     */
    public static final void renderSection(TelemetryItem section, ArmingArgs vm, StatusDetailStyle colors, String lang, db.l_2 nullaryFunction, i_2 composer, int changed) {
        composer.u(702598527);
        // Every slot here is recomputed without checking changed first. section's ordinal uses
        // bits 1 to 3 through goto_, vm 4 to 6, colors 7 to 9 and lang 10 to 12. nullaryFunction
        // uses bits 13 to 15 and is compared through class_.
        int dirty = changed | (composer.goto_(section.ordinal()) ? 4 : 2) | (composer.break_(vm) ? 32 : 16)
                | (composer.break_(colors) ? 256 : 128) | (composer.break_(lang) ? 2048 : 1024)
                | (composer.class_(nullaryFunction) ? 16384 : 8192);
        if (composer.j(dirty & 1, (dirty & 0x2493) != 9362)) {
            q_2 columnPolicy = s.n_2.for_(s.ne.break_(3), k1.v_2.public_, composer, 6);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(h_2.for_, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            j_2.private_(j2.ja_2.else_, localMap, composer);
            j_2.import_(composer, keyHash, j2.ja_2.this_);
            j_2.extends_(composer, j2.ja_2.break_);
            j_2.private_(j2.ja_2.case_, materialized, composer);
            // Ordinals 0 to 10 map in order to arming, GPS, RC, vehicle battery, altitude, flight,
            // navigation, estimator, FC temperature, controller battery and ESC rows. Reordering
            // TelemetryItem changes which section each value selects.
            switch (section.ordinal()) {
                case 0:
                    composer.t(-515208337);
                    // Shifting right by 6 and masking with 0x7e moves the colors slot (256 or 128)
                    // to 4 or 2 and the lang slot (2048 or 1024) to 32 or 16. That matches the
                    // two-argument builders.
                    armingRows(colors, lang, composer, dirty >> 6 & 0x7e);
                    composer.public_(false);
                    break;
                case 1:
                    composer.t(-515222703);
                    // Shifting right by 3 and masking with 0x3fe moves vm, colors and lang into
                    // bits 1 to 9. For example, a vm slot of 32 becomes 4, which matches the
                    // three-argument builders.
                    gpsRows(vm, colors, lang, composer, dirty >> 3 & 0x3fe);
                    composer.public_(false);
                    break;
                case 2:
                    composer.t(-515220659);
                    rcRows(colors, lang, composer, dirty >> 6 & 0x7e);
                    composer.public_(false);
                    break;
                case 3:
                    composer.t(-515218731);
                    batteryRows(vm, colors, lang, composer, dirty >> 3 & 0x3fe);
                    composer.public_(false);
                    break;
                case 4:
                    composer.t(-515216527);
                    altitudeRows(colors, lang, composer, dirty >> 6 & 0x7e);
                    composer.public_(false);
                    break;
                case 5:
                    composer.t(-515214344);
                    flightRows(vm, colors, lang, composer, dirty >> 3 & 0x3fe);
                    composer.public_(false);
                    break;
                case 6:
                    composer.t(-515212080);
                    navRows(colors, lang, composer, dirty >> 6 & 0x7e);
                    composer.public_(false);
                    break;
                case 7:
                    composer.t(-515210196);
                    ekfRows(colors, lang, composer, dirty >> 6 & 0x7e);
                    composer.public_(false);
                    break;
                case 8:
                    composer.t(-515206346);
                    fcTemperatureRows(colors, lang, composer, dirty >> 6 & 0x7e);
                    composer.public_(false);
                    break;
                case 9:
                    composer.t(-515203777);
                    controllerBatteryRows(vm, colors, lang, composer, dirty >> 3 & 0x3fe);
                    composer.public_(false);
                    break;
                case 10:
                    composer.t(-515224995);
                    // escRows takes colors, lang and nullaryFunction. A shift of 6 with mask 0x3fe
                    // moves those three slots down to bits 1 to 9.
                    EscRows.escRows(colors, lang, nullaryFunction, composer, dirty >> 6 & 0x3fe);
                    composer.public_(false);
                    break;
                default:
                    // Any other ordinal throws the value built by l0.ba_2.case_, so a new
                    // TelemetryItem constant needs its own case here.
                    throw l0.ba_2.case_(-515225746, composer, false);
            }
            composer.public_(true);
        } else {
            composer.m();
        }
        p1_2 endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            // SectionRestart carries every argument together with the original changed value.
            endRestartGroup.case_ = new SectionRestart(section, vm, colors, lang, nullaryFunction, changed);
        }
    }

    /**
     * Draws a single line of text at size 11 in the given colour. It is used for notes and arming
     * blocker lines, and registers a StatusAction with its arguments.
     */
    public static final void titleRow(String title, long color, i_2 composer, int changed) {
        composer.u(1996872357);
        // Both slots are recomputed on every call, with title in bits 1 to 3 and color in bits 4
        // to 6. The caller's changed bits are only OR-ed in.
        int dirty = changed | (composer.break_(title) ? 4 : 2) | (composer.this_(color) ? 32 : 16);
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            boolean titleChanged = (dirty & 0xe) == 4;
            Object titleText = composer.g();
            if (titleChanged || titleText == d_2.for_) {
                titleText = y4.ly_2.private_(title);
                composer.C(titleText);
            }
            d0_2.new_((String) titleText, null, new k0_2(color, j9.l_2.strictfp_(11), null, null, 0L, null, 0, 0L, 16777212), 0,
                    false, 0, 0, composer, 0, 1018);
        } else {
            composer.m();
        }
        p1_2 block1 = composer.throws_();
        if (block1 != null) {
            block1.case_ = new StatusAction(changed, 0, color, title);
        }
    }

    /**
     * Returns true only while the link is up and the last estimator status is under 5 s old. A
     * timestamp 4.9 s old passes, while one at exactly 5 s or a null timestamp fails.
     */
    public static final boolean isEstimatorFresh(i_2 composer) {
        MavlinkStore store = MavlinkStore.INSTANCE;
        s2_2 connected = store.isMavlinkConnected();
        s2_2 tsState = store.getEstimatorStatusTs();
        long timeNowNanos = currentTimeNanos(composer);
        Long lastRxNanos = (Long) tsState.getValue();
        return (Boolean) connected.getValue() && lastRxNanos != null && timeNowNanos - lastRxNanos < 5000000000L;
    }

    /**
     * Applies the same 5 s and connected test to the FC temperature sample. It returns the reading
     * as a Float, or null when the sample is stale or the stored temperature is null.
     */
    public static final Float freshFcTemperature(i_2 composer) {
        MavlinkStore store = MavlinkStore.INSTANCE;
        s2_2 connected = store.isMavlinkConnected();
        s2_2 tempState = store.getFcTemperatureC();
        s2_2 tsState = store.getFcTemperatureTs();
        long timeNowNanos = currentTimeNanos(composer);
        Long lastRxNanos = (Long) tsState.getValue();
        if ((Boolean) connected.getValue() && lastRxNanos != null && timeNowNanos - lastRxNanos < 5000000000L) {
            return tempState.getValue() == null ? null : ((Number) tempState.getValue()).floatValue();
        }
        return null;
    }

    /**
     * Shows the arming state and then a readiness list from the ArmingReadinessStore report. The
     * list is a no-report note, a ready note, or one line per blocker.
     */
    public static final void armingRows(StatusDetailStyle colors, String lang, i_2 composer, int changed) {
        long reportColor = colors.muted;
        composer.u(1143214967);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.break_(colors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(lang) ? 32 : 16;
        }
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            s2_2 report = ArmingReadinessStore.INSTANCE.getReport();
            // Defaults 24 lets rowItem use colors.text for the state value, unlike flightRows,
            // which uses the accent colour while armed.
            rowItem(label("arming_state", lang), armingStatusText(lang, composer), colors, 0L, false, composer, (dirty << 6) & 896, 24);
            s.o_2.this_(o1_2.break_(h_2.for_, 2), composer);
            ArmingReport armingReport = (ArmingReport) report.getValue();
            if (armingReport == null) {
                composer.t(-882036148);
                titleRow(label("no_report", lang), reportColor, composer, 0);
                composer.public_(false);
            } else if (!armingReport.getHasBlocker()) {
                composer.t(-882033633);
                titleRow(label("ready", lang), colors.good, composer, 0);
                composer.public_(false);
            } else {
                composer.t(-1573160973);
                // The blocker lines come from f_2.Q applied to the blocker list with 8. Levels of
                // 3 or lower are drawn in warning, and any higher level in the muted colour.
                for (ArmingBlocker blocker : (List<ArmingBlocker>) f_2.Q(armingReport.getBlockers(), 8)) {
                    titleRow("\u00b7 " + blocker.getText(), blocker.getLevel() <= 3 ? colors.warning : reportColor, composer, 0);
                }
                composer.public_(false);
            }
        } else {
            composer.m();
        }
        p1_2 block1 = composer.throws_();
        if (block1 != null) {
            block1.case_ = new ItemAction(colors, lang, changed, 2);
        }
    }

    /**
     * Picks the arming text for this language. A down link shows the store's own arming status
     * text, and a live link shows one of four summary labels.
     */
    public static final String armingStatusText(String lang, i_2 composer) {
        composer.t(-1496073310);
        MavlinkStore store = MavlinkStore.INSTANCE;
        s2_2 connected = store.isMavlinkConnected();
        s2_2 armed = store.isArmed();
        s2_2 systemStatus = store.getSystemStatus();
        s2_2 navState = store.getNavState();
        s2_2 report = ArmingReadinessStore.INSTANCE.getReport();
        // When disconnected, the text comes straight from store.getArmingStatus() and is not
        // localized through labels. This path also calls composer.public_(false) before returning.
        if (!(Boolean) connected.getValue()) {
            String text = ((Status) store.getArmingStatus().getValue()).getText();
            composer.public_(false);
            return text;
        }
        // Px4Preflight.armSummary combines the armed flag, system status, latest report and nav
        // state. StatusRowsWhenMappings.armSummary then turns the summary's ordinal into cases 1
        // to 4, so both tables must change together when summaries are added.
        Px4Preflight.ArmSummary summary = Px4Preflight.INSTANCE.armSummary((Boolean) armed.getValue(),
                ((Number) systemStatus.getValue()).intValue(), (ArmingReport) report.getValue(),
                (Integer) navState.getValue());
        String text;
        switch (StatusRowsWhenMappings.armSummary[summary.ordinal()]) {
            case 1:
                text = label("arm_summary_armed", lang);
                break;
            case 2:
                text = label("arm_summary_ready", lang);
                break;
            case 3:
                text = label("arm_summary_check", lang);
                break;
            case 4:
                text = label("arm_summary_not_ready", lang);
                break;
            default:
                pb.a_2.else_();
                return null;
        }
        composer.public_(false);
        return text;
    }

    /**
     * Shows the vehicle battery's percent and voltage, the cell count taken from the BAT1_N_CELLS
     * parameter, and the voltage per cell.
     */
    public static final void batteryRows(ArmingArgs vm, StatusDetailStyle colors, String lang, i_2 composer, int changed) {
        composer.u(1059062380);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.break_(vm) : composer.class_(vm)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(colors) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.break_(lang) ? 256 : 128;
        }
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            MavlinkStore store = MavlinkStore.INSTANCE;
            s2_2 pct = store.getBatteryPercent();
            s2_2 voltage = store.getBatteryVoltage();
            // The cell count is truncated from the float parameter. A missing value, or one that
            // is 0 or less, becomes null, which shows an em dash and disables the per-cell row.
            Float f = (Float) vm.values.get("BAT1_N_CELLS");
            Integer cells;
            if (f != null) {
                int count = (int) f.floatValue();
                cells = count;
                if (count <= 0) {
                    cells = null;
                }
            } else {
                cells = null;
            }
            String pctLabel = label("battery_pct", lang);
            // A negative percent shows an em dash in the text colour. Values from 0 to 20 use
            // warning, so 20 is warned while 21 keeps the text colour.
            String pctText = ((Number) pct.getValue()).intValue() >= 0 ? ((Number) pct.getValue()).intValue() + "%" : "\u2014";
            int percentNow = ((Number) pct.getValue()).intValue();
            long pctColor = percentNow >= 0 && percentNow < 21 ? colors.warning : colors.text;
            int rowFlags = (dirty << 3) & 896;
            rowItem(pctLabel, pctText, colors, pctColor, false, composer, rowFlags, 16);
            rowItem(label("voltage", lang), ((Number) voltage.getValue()).floatValue() > 0.0F ? String.format("%.2f V", Arrays.copyOf(new Object[]{Float.valueOf(((Number) voltage.getValue()).floatValue())}, 1)) : "\u2014", colors, 0L, false, composer, rowFlags, 24);
            String cellsLabel = label("cells", lang);
            String str4 = cells != null ? String.valueOf(cells.intValue()) : "\u2014";
            rowItem(cellsLabel, str4, colors, 0L, false, composer, rowFlags, 24);
            // The per-cell value is the pack voltage divided by the cell count: 16.8 V with 4
            // cells reads "4.20 V". It needs both a cell count and a voltage above 0.
            rowItem(label("cell_voltage", lang), cells != null && ((Number) voltage.getValue()).floatValue() > 0.0F ? String.format("%.2f V", Arrays.copyOf(new Object[]{Float.valueOf(((Number) voltage.getValue()).floatValue() / cells.intValue())}, 1)) : "\u2014", colors, 0L, false, composer, rowFlags, 24);
        } else {
            composer.m();
        }
        p1_2 block1 = composer.throws_();
        if (block1 != null) {
            // Registers DataAction with 0, carrying vm, colors, lang and the original changed
            // value.
            block1.case_ = new DataAction(vm, colors, lang, changed, 0);
        }
    }
}
