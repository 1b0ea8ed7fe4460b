/*
 * Measures MAVLink link quality from received and sent packets, keeping all counters in static
 * fields guarded by one lock object. onReceived feeds per-source sequence-gap loss, a ten-slot
 * per-second ring of receive, loss and send counts, heartbeat gap detection, and a rolling summary
 * logged once 60 seconds have passed. onSent adds per-message-name send counts to the same ring.
 * onCommLost and onCommRegained turn the last ten seconds of the ring into event text, and
 * snapshot exposes that text, the summary counters and the capped event list.
 */
package com.seldetec.drtview.mavlink.link.manager;

import app.telemetry2.DebugLog;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.common.msg_link_node_status;
import com.seldetec.drtview.mavlink.inspector.MavlinkFieldReflector;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import pa.r_2;

import qa.c_2;
import qa.d_2;
import qa.f_2;

import ub.h_2;
import ub.w_2;
import ub.x_2;

public final class LinkHealth {

    /**
     * Only packets with this component id update the per-system heartbeat counters and the
     * link-status overflow tracking.
     */
    private static final int AUTOPILOT_COMPID = 1;
    /**
     * Ring size and window length: one slot per second, so windowLocked covers at most the last 10
     * whole seconds.
     */
    private static final int WINDOW_SECONDS = 10;
    /**
     * A heartbeat arriving this many milliseconds or more after the previous one from the same
     * system counts as a gap and is logged.
     */
    private static final long HEARTBEAT_GAP_LOG_MS = 2500;
    /**
     * The summary is flushed on the first received packet at least this long after summaryStartMs.
     */
    private static final long SUMMARY_INTERVAL_MS = 60000;
    private static final int MAX_EVENTS = 20;
    public static final LinkHealth INSTANCE;
    /**
     * Every method that reads or changes the static state either synchronizes on this or is only
     * called while it is held.
     */
    private static final Object lock;
    /**
     * Last sequence number per source key, used to count skipped sequence numbers.
     */
    private static final HashMap<Integer, Integer> lastSeqBySource;
    /**
     * Second (epoch ms / 1000) each ring slot currently holds; -1 marks a never-used slot, which
     * windowLocked skips.
     */
    private static final long[] bucketSecond;
    private static final int[] bucketReceived;
    private static final int[] bucketLost;
    /**
     * Per-slot counts of sent packets, keyed by the message name that onSent looks up.
     */
    private static final HashMap<String, Integer>[] bucketSent;
    /**
     * 0 means no summary period has started yet; the first received packet sets it.
     */
    private static long summaryStartMs = 0;
    private static long summaryReceived = 0;
    private static long summaryLost = 0;
    private static int summaryHeartbeatGaps = 0;
    /**
     * -1 until a link-status packet arrives in the current period; the reported overflow increase
     * is measured from this baseline.
     */
    private static long summaryTxOverflowStart = -1;
    private static long lastTxOverflows = -1;
    /**
     * Time of the last heartbeat per system id, used to measure heartbeat gaps.
     */
    private static final HashMap<Integer, Long> lastHeartbeatMsBySys;
    /**
     * Per system id, messages from component 1 since its last heartbeat, including the heartbeat
     * itself.
     */
    private static final HashMap<Integer, Integer> messagesSinceHeartbeatBySys;
    /**
     * Time of the last reported loss; 0 means no loss is pending, so onCommRegained does nothing.
     */
    private static long commLostAtMs = 0;
    /**
     * Recent timestamped event lines, capped at MAX_EVENTS by addEventLocked.
     */
    private static final c_2 events;
    public static final int $stable = 8;

    private LinkHealth() {
    }

    /**
     * Caller must hold the lock. Sums ring slots whose second is within WINDOW_SECONDS of nowMs,
     * merging per-name send counts; e.g. nowMs 125000 gives nowSec 125, so a slot holding 116
     * counts (125 - 116 = 9) and one holding 115 does not.
     */
    private final String windowLocked(long nowMs) {
        long nowSec = nowMs / 1000;
        int received = 0;
        int lost = 0;
        HashMap<String, Integer> topTypes = new HashMap();

        int i = 0;
        int n = 10;
        while (i < n) {
            int slot = i;
            if (LinkHealth.bucketSecond[slot] >= 0 && nowSec - LinkHealth.bucketSecond[slot] < LinkHealth.WINDOW_SECONDS) {
                received += LinkHealth.bucketReceived[slot];
                lost += LinkHealth.bucketLost[slot];
                for (Map.Entry<String, Integer> e : LinkHealth.bucketSent[slot].entrySet()) {
                    Integer prev = topTypes.get(e.getKey());
                    topTypes.put(e.getKey(), (prev == null ? 0 : prev.intValue()) + e.getValue().intValue());
                }
            }
            ++i;
        }

        int total = received + lost;
        // Loss share of received plus lost, e.g. 95 received and 5 lost gives 5.0; a zero total
        // gives 0.0 instead of dividing by zero.
        double lossPct = total > 0 ? (double) lost * 100.0 / total : 0.0;

        Set<Map.Entry<String, Integer>> entries = topTypes.entrySet();
        Comparator<Map.Entry<String, Integer>> byCount = new LinkHealth$windowLocked$$inlined$sortedByDescending$1<>();
        List<Map.Entry<String, Integer>> sorted = f_2.P((Iterable) entries, byCount);
        // The lambda renders each sorted entry through formatEntry as name, space, count; an empty
        // result is replaced by a fixed placeholder word.
        String typesStr = f_2.F(sorted, ", ", (String) null, (String) null, entry -> formatEntry((Map.Entry) entry), 30);
        if (typesStr.length() == 0) {
            typesStr = "없음";
        }
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        return "최근 10초 수신 " + received + " · 손실 " + lost + "(" + String.format("%.1f", Double.valueOf(lossPct)) + "%) · 앱 송신 " + typesStr;
    }

    public static final CharSequence formatEntry(Map.Entry entry) {
        return entryText(entry);
    }

    /**
     * Milliseconds as seconds with one decimal, e.g. 2500 gives "2.5 s".
     */
    private final String sec(long ms) {
        return String.format("%.1f s", Double.valueOf((double) ms / 1000.0));
    }

    /**
     * Caller must hold the lock. Maps nowMs to slot sec % 10 and, if that slot still holds another
     * second, zeroes it first so stale counts never mix in; e.g. nowMs 123456 gives sec 123 and
     * slot 3, and a slot 3 holding 113 is cleared and relabelled 123.
     */
    private final int bucket(long nowMs) {
        long sec = nowMs / 1000;
        int slot = (int) (sec % WINDOW_SECONDS);
        if (LinkHealth.bucketSecond[slot] != sec) {
            LinkHealth.bucketSecond[slot] = sec;
            LinkHealth.bucketReceived[slot] = 0;
            LinkHealth.bucketLost[slot] = 0;
            LinkHealth.bucketSent[slot].clear();
        }
        return slot;
    }

    private final void addEventLocked(String msg) {
        // Caller must hold the lock. Prefixes the local wall-clock time, appends, then drops
        // entries from the front while for_() exceeds 20.
        String ts = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        LinkHealth.events.addLast(ts + " " + msg);
        while (LinkHealth.events.for_() > MAX_EVENTS) {
            LinkHealth.events.removeFirst();
        }
    }

    /**
     * The event is added under the lock, but DebugLog is written only after the lock is released.
     */
    private final void record(String level, String msg) {
        synchronized (LinkHealth.lock) {
            INSTANCE.addEventLocked(msg);
        }
        DebugLog.addEntry(level, msg);
    }

    /**
     * Clears everything under the lock; bucketSecond gets -1 and the counters 0, the starting
     * values the static initializer uses, and the send maps are cleared in place because the array
     * is final.
     */
    public final void reset() {
        synchronized (LinkHealth.lock) {
            LinkHealth.lastSeqBySource.clear();
            d_2.r(LinkHealth.bucketSecond, -1L);
            d_2.q(LinkHealth.bucketReceived, 0);
            d_2.q(LinkHealth.bucketLost, 0);
            HashMap<String, Integer>[] buckets = LinkHealth.bucketSent;
            int i = 0;
            int length = buckets.length;
            while (i < length) {
                HashMap<String, Integer> h = buckets[i];
                ++i;
                h.clear();
            }
            LinkHealth.summaryStartMs = 0;
            LinkHealth.summaryReceived = 0;
            LinkHealth.summaryLost = 0;
            LinkHealth.summaryHeartbeatGaps = 0;
            LinkHealth.summaryTxOverflowStart = -1;
            LinkHealth.lastTxOverflows = -1;
            LinkHealth.lastHeartbeatMsBySys.clear();
            LinkHealth.messagesSinceHeartbeatBySys.clear();
            LinkHealth.commLostAtMs = 0;
            LinkHealth.events.clear();
        }
    }

    public final void onReceived(MAVLinkPacket pkt, long nowMs) {
        synchronized (LinkHealth.lock) {
            // Source key: system id in the high byte, component id in the low byte.
            int key2 = pkt.sysid << 8 | pkt.compid;
            // put returns this source's previous sequence, null on its first packet, so a source's
            // first packet never counts as loss.
            Integer prevSeq = LinkHealth.lastSeqBySource.put(key2, pkt.seq);
            int lostDelta = 0;
            if (prevSeq != null) {
                // Byte-wise wrap: previous 250 and current 3 gives (3 - 250 - 1) & 0xff = 8 lost;
                // consecutive numbers give 0, and a repeated number gives 255.
                int gap = (pkt.seq - prevSeq - 1) & 0xff;
                int lost = gap;
                // Gaps of 128 or more are not counted as loss.
                if (lost < 128) {
                    lostDelta = lost;
                }
            }

            LinkHealth health = INSTANCE;
            // bucket() may reset this slot before it is counted, so the counts always belong to
            // the current second.
            int slot = health.bucket(nowMs);
            LinkHealth.bucketReceived[slot] += 1;
            LinkHealth.bucketLost[slot] += lostDelta;

            // 0 is the "not started" marker, so a packet stamped at nowMs 0 would leave the period
            // unstarted.
            if (LinkHealth.summaryStartMs == 0) {
                LinkHealth.summaryStartMs = nowMs;
            }
            LinkHealth.summaryReceived += 1;
            LinkHealth.summaryLost += lostDelta;

            if (pkt.compid == AUTOPILOT_COMPID) {
                Integer cnt = LinkHealth.messagesSinceHeartbeatBySys.get(pkt.sysid);
                // Incremented before the heartbeat check, so a heartbeat counts itself;
                // onHeartbeatLocked subtracts that one.
                LinkHealth.messagesSinceHeartbeatBySys.put(pkt.sysid, (cnt == null ? 0 : cnt) + 1);

                int msgid = pkt.msgid;
                if (msgid == 0) {
                    health.onHeartbeatLocked(pkt.sysid, nowMs);
                } else if (msgid == 8) {
                    // tx_overflows is masked to its unsigned 32-bit value so large counts do not
                    // turn negative.
                    long overflows = new msg_link_node_status(pkt).tx_overflows & 0xffffffffL;
                    if (LinkHealth.summaryTxOverflowStart < 0) {
                        LinkHealth.summaryTxOverflowStart = overflows;
                    }
                    LinkHealth.lastTxOverflows = overflows;
                }
            }

            // The flush is only checked here, so no summary is logged while packets stop arriving.
            if (nowMs - LinkHealth.summaryStartMs >= SUMMARY_INTERVAL_MS) {
                health.flushSummaryLocked(nowMs);
            }
        }
    }

    /**
     * Caller must hold the lock. Stores the heartbeat time, resets the counter, and derives
     * messages between heartbeats: three other messages then a heartbeat leave the counter at 4,
     * giving 3. A system's first heartbeat is never logged as a gap; previous 10000 and now 13000
     * is 3000 ms, logged as "3.0 s" and counted.
     */
    private final void onHeartbeatLocked(int sysid, long nowMs) {
        Long prevHb = LinkHealth.lastHeartbeatMsBySys.put(sysid, nowMs);
        Integer cnt = LinkHealth.messagesSinceHeartbeatBySys.put(sysid, 0);
        int messagesBetween = cnt != null ? cnt : 1;
        messagesBetween = messagesBetween - 1;
        if (prevHb != null) {
            long gap = nowMs - prevHb;
            if (gap >= HEARTBEAT_GAP_LOG_MS) {
                LinkHealth.summaryHeartbeatGaps += 1;
                String msg = "HEARTBEAT 공백 " + sec(gap) + " (sysid " + sysid + ") — 그동안 FC 메시지 " + messagesBetween + "개 수신";
                addEventLocked(msg);
                DebugLog.addEntry("WARN", msg);
            }
        }
    }

    /**
     * Caller must hold the lock. Logs the period's totals at INFO, then starts a new period at
     * nowMs.
     */
    private final void flushSummaryLocked(long nowMs) {
        long tot = LinkHealth.summaryReceived + LinkHealth.summaryLost;
        double lossPct = tot > 0 ? (double) LinkHealth.summaryLost * 100.0 / tot : 0.0;
        String overflowNote = "";
        // The overflow increase is shown only when a baseline exists and the counter has not
        // dropped below it; e.g. baseline 10 and last 14 gives "+4".
        if (LinkHealth.summaryTxOverflowStart >= 0 && LinkHealth.lastTxOverflows >= LinkHealth.summaryTxOverflowStart) {
            overflowNote = " · FC 송신 넘침 +" + (LinkHealth.lastTxOverflows - LinkHealth.summaryTxOverflowStart);
        }
        String summary = "링크 " + sec(nowMs - LinkHealth.summaryStartMs) + " 요약 — 수신 " + LinkHealth.summaryReceived + " · 손실 " + LinkHealth.summaryLost + "(" + String.format("%.1f", Double.valueOf(lossPct)) + "%) · HEARTBEAT 공백 " + LinkHealth.summaryHeartbeatGaps + "회" + overflowNote;
        DebugLog.addEntry("INFO", summary);

        LinkHealth.summaryStartMs = nowMs;
        LinkHealth.summaryReceived = 0;
        LinkHealth.summaryLost = 0;
        LinkHealth.summaryHeartbeatGaps = 0;
        // The new baseline is the last seen value, which is still -1 if none has arrived, in which
        // case the next link-status packet sets it.
        LinkHealth.summaryTxOverflowStart = LinkHealth.lastTxOverflows;
    }

    public final void onSent(MAVLinkPacket pkt, long nowMs) {
        // The message name is looked up before the lock is taken; only the count update runs under
        // it.
        String name = MavlinkFieldReflector.INSTANCE.nameOf(pkt.msgid, () -> passThroughPacket(pkt));
        synchronized (LinkHealth.lock) {
            LinkHealth health = INSTANCE;
            HashMap<String, Integer> h = LinkHealth.bucketSent[health.bucket(nowMs)];
            Integer prev = h.get(name);
            int nVal = prev != null ? prev : 0;
            nVal = nVal + 1;
            h.put(name, nVal);
        }
    }

    /**
     * Stores nowMs as the loss time, overwriting any earlier pending loss, and builds the text
     * under the lock; record runs after release because it takes the lock itself.
     */
    public final void onCommLost(long nowMs, long sinceLastMessageMs, long sinceLastHeartbeatMs) {
        String msg;
        synchronized (LinkHealth.lock) {
            LinkHealth.commLostAtMs = nowMs;
            LinkHealth health = INSTANCE;
            msg = "기체 연결 끊김 판정 — 마지막 메시지 " + health.sec(sinceLastMessageMs) + " 전 · 마지막 HEARTBEAT " + health.sec(sinceLastHeartbeatMs) + " 전 · " + health.windowLocked(nowMs);
        }
        record("WARN", msg);
    }

    /**
     * Acts only while a loss is pending and clears it, so a second call returns early; e.g. lost
     * at 50000 and regained at 57500 reports "7.5 s".
     */
    public final void onCommRegained(long nowMs) {
        String msg;
        synchronized (LinkHealth.lock) {
            long lostAt = LinkHealth.commLostAtMs;
            if (lostAt == 0) {
                return;
            }
            LinkHealth.commLostAtMs = 0;
            LinkHealth health = INSTANCE;
            msg = "기체 연결 복구 — 끊김 " + health.sec(nowMs - lostAt) + " · " + health.windowLocked(nowMs);
        }
        record("INFO", msg);
    }

    /**
     * Everything is read under one lock hold, so the window text, summary counters and event list
     * are consistent with each other.
     */
    public final w_2 snapshot(long nowMs) {
        synchronized (LinkHealth.lock) {
            x_2 b = new x_2();
            rc.e_2.h(b, "window_10s", INSTANCE.windowLocked(nowMs));
            rc.e_2.g(b, "since_summary_received", LinkHealth.summaryReceived);
            rc.e_2.g(b, "since_summary_lost", LinkHealth.summaryLost);
            ub.ba_2 arr = new ub.ba_2();
            fillEvents(arr);
            b.new_("recent_events", new ub.ly_2(arr.for_));
            return b.for_();
        }
    }

    /**
     * Iterates events without locking itself; its only caller, snapshot, already holds the lock.
     */
    private static final Object fillEvents(ub.ba_2 $this$buildJsonArray) {
        Iterator<String> it = events.iterator();
        while (it.hasNext()) {
            String e = it.next();
            $this$buildJsonArray.for_.add(h_2.try_(e));
        }
        return r_2.for_;
    }

    /**
     * Returns the same packet unchanged.
     */
    public static final MAVLinkPacket passThroughPacket(MAVLinkPacket packet) {
        return identityPacket(packet);
    }

    private static final MAVLinkPacket identityPacket(MAVLinkPacket packet) {
        return packet;
    }

    /**
     * Renders an entry as key, space, value, e.g. a name with count 12 becomes "name 12".
     */
    private static final CharSequence entryText(Map.Entry entry) {
        return entry.getKey() + " " + entry.getValue();
    }

    static {
        // Each ring slot starts at -1 and gets its own HashMap, since bucket() and reset() clear
        // those maps in place rather than replacing them.
        LinkHealth obj = new LinkHealth();
        INSTANCE = obj;
        lock = new Object();
        lastSeqBySource = new HashMap();
        long[] jArr = new long[WINDOW_SECONDS];
        int i = 0;
        while (i < 10) {
            jArr[i] = -1;
            i++;
        }
        bucketSecond = jArr;
        bucketReceived = new int[WINDOW_SECONDS];
        bucketLost = new int[WINDOW_SECONDS];
        HashMap<String, Integer>[] hashMaps = new HashMap[WINDOW_SECONDS];
        int j = 0;
        while (j < 10) {
            hashMaps[j] = new HashMap();
            j++;
        }
        bucketSent = hashMaps;
        summaryTxOverflowStart = -1;
        lastTxOverflows = -1;
        lastHeartbeatMsBySys = new HashMap();
        messagesSinceHeartbeatBySys = new HashMap();
        events = new c_2();
    }
}
