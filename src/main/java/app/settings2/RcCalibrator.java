/*
 * Runs a stick-by-stick RC calibration over 18 channels. detectChannel finds the unassigned
 * channel that jumps more than 300 from its baseline, waits through checkStable until it holds
 * steady, then maps the current axis to it and stores the reading as its low or high end;
 * recordStick later takes the opposite end for an already mapped axis. advanceStage moves
 * stickStage on, clears the shared detection fields and refreshes the baseline, so those fields
 * track one channel at a time. buildParams checks the finished state, fills defaults and turns the
 * per-channel values and axis map into parameter writes.
 */
package app.settings2;

import app.telemetry2.AppClock;
import app.playback.PlayerUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RcCalibrator {

    public final w0.g1_2 stickStage;
    public final w0.g1_2 statusText;
    public final w0.g1_2 ready;

    // Channel map: ControlAxis -> channel index
    public final w0.g1_2 channelMap;

    // Calibration state per channel
    public final TimingState[] channels;

    // Previous channel values for change detection
    public final int[] channelValues;

    /**
     * Starts false; buildParams refuses to build anything until it is true.
     */
    public boolean calibrating;

    // Detection state
    public int activeChannel;
    public int centerValue;
    public boolean centerCaptured;
    public long captureTimeMs;

    public final db.l_2 clock;
    /**
     * Starts at 0; detectChannel and buildParams only treat channels below it as present.
     */
    public int channelCount;

    public RcCalibrator() {
        clock = () -> AppClock.INSTANCE.nowMs();
        stickStage = w0.j_2.static_(BrushSource.CENTER_STICKS);
        statusText = w0.j_2.static_("");
        channelMap = w0.j_2.static_(qa.p_2.goto_);

        TimingState[] tempChannels = new TimingState[18];
        for (int i = 0; i < 18; i++) {
            tempChannels[i] = new TimingState();
        }
        channels = tempChannels;

        // Every baseline starts at 1500, the value detectChannel compares against until
        // advanceStage copies fresh readings in.
        int[] tempValues = new int[18];
        for (int i = 0; i < 18; i++) {
            tempValues[i] = 1500;
        }
        channelValues = tempValues;

        ready = w0.j_2.static_(Boolean.FALSE);
        // -1 means no channel is being tracked; detectChannel and recordStick both branch on it.
        activeChannel = -1;
    }

    public final void copyChannelValues(int[] values) {
        List<Number> indices = (List<Number>) qa.f_2.Q(qa.d_2.u(values), 18);
        for (Number index : indices) {
            int i = index.intValue();
            channelValues[i] = values[i];
        }
    }

    public final boolean isReady() {
        return (Boolean) ready.getValue();
    }

    // True once the value has stayed within range of the captured center for over a second
    public final boolean checkStable(int value) {
        // Example: centerValue 1500 and value 1525 differ by 25, so the center moves to 1525 and
        // the timer restarts; readings within 20 of 1525 for more than 1000 ms then return true.
        // The center only moves on such a jump, so small drift does not restart the wait.
        if (Math.abs(centerValue - value) > 20) {
            centerValue = value;
            centerCaptured = false;
            return false;
        }
        if (!centerCaptured) {
            centerCaptured = true;
            captureTimeMs = ((Number) clock.invoke()).longValue();
            statusText.setValue(PlayerUtils.joinWithInt(activeChannel + 1, "CH ", " \u23f3"));
            return false;
        }
        return ((Number) clock.invoke()).longValue() - captureTimeMs > 1000L;
    }

    public final void detectChannel(ControlAxis stickLabel, int[] values) {
        for (int j = 0; j < channelCount; j++) {
            // Assigned channels are skipped, which keeps this method from giving one channel a
            // second axis.
            if (channels[j].listener != null) continue;
            if (activeChannel == -1) {
                int delta = channelValues[j] - values[j];
                // Only a move of more than 300 from the baseline starts tracking, e.g. baseline
                // 1500 and reading 1850; later channels in the same pass are not considered
                // because activeChannel is no longer -1, and checkStable first runs on the next
                // call.
                if (Math.abs(delta) > 300) {
                    activeChannel = j;
                    centerValue = values[j];
                    statusText.setValue(PlayerUtils.concatIntString(j + 1, "CH "));
                }
            } else if (j == activeChannel && checkStable(values[j])) {
                channels[j].listener = stickLabel;
                Map currentMap = getChannelMap();
                Integer channelIndex = j;
                Map updatedMap = qa.s_2.i(currentMap, new pa.ne(stickLabel, channelIndex));
                channelMap.setValue(updatedMap);

                TimingState channel = channels[j];
                int value = values[j];
                // A reading below the baseline is stored as connectTimeout with enabled true,
                // otherwise as readTimeout with enabled false; recordStick later fills the other
                // end according to enabled.
                boolean bl = value < channelValues[j];
                channel.enabled = bl;
                if (bl) {
                    channel.connectTimeout = value;
                } else {
                    channel.readTimeout = value;
                }
                advanceStage(values);
            }
        }
    }

    public final void advanceStage(int[] values) {
        // The next stage is looked up at the current enum ordinal plus one in CENTER_STICK_ORDER;
        // a null result leaves the stage and the detection fields unchanged.
        BrushSource next = (BrushSource) qa.f_2.C(
                getStage().ordinal() + 1, BrushSource.CENTER_STICK_ORDER);
        if (next == null) return;
        stickStage.setValue(next);
        activeChannel = -1;
        centerValue = 0;
        centerCaptured = false;
        statusText.setValue("");
        // The new baseline stops the stick just recorded from reading as a fresh jump in the next
        // stage.
        copyChannelValues(values);
    }

    public final void recordStick(ControlAxis label, int[] values) {
        Integer chIdx = (Integer) getChannelMap().get(label);
        if (chIdx == null) return;

        int ch = chIdx.intValue();
        int value = values[ch];

        if (activeChannel == -1) {
            TimingState chData = channels[ch];
            boolean expectingPressed = chData.enabled;
            // Tracking starts only past the far threshold for that channel: above 1800 when
            // enabled, below 1200 otherwise. Example: detectChannel stored a low end of 1100, so
            // enabled is true and a reading of 1900 starts tracking.
            if (!(expectingPressed && value > 1800) &&
                    !(!expectingPressed && value < 1200)) return;
            activeChannel = ch;
            centerValue = value;
            statusText.setValue(PlayerUtils.concatIntString(ch + 1, "CH "));
            return;
        }

        if (!checkStable(value)) return;

        TimingState state = channels[ch];
        // Stores the end opposite to the one detectChannel took; for throttle the same value also
        // goes into writeTimeout.
        if (state.enabled) {
            state.readTimeout = value;
        } else {
            state.connectTimeout = value;
        }
        if (label == ControlAxis.THROTTLE) {
            state.writeTimeout = value;
        }
        advanceStage(values);
    }

    public final Map getChannelMap() {
        return (Map) channelMap.getValue();
    }

    public final BrushSource getStage() {
        return (BrushSource) stickStage.getValue();
    }

    public final ra.o_2 buildParams(LinkedHashMap params) {
        // Returns null unless calibrating is set, ready is true, the stage is COMPLETE and exactly
        // four axes are mapped.
        if (!calibrating || !isReady() || getStage() != BrushSource.COMPLETE ||
                getChannelMap().size() != 4) {
            j7.p_2.public_("Check failed.");
            return null;
        }

        // Every mapped channel must lie within the channel count
        Iterable mappedChannels = (Iterable) getChannelMap().values();
        if (!(mappedChannels instanceof Collection) || !((Collection) mappedChannels).isEmpty()) {
            for (Number mapped : (Iterable<Number>) mappedChannels) {
                if (mapped.intValue() >= channelCount) {
                    j7.p_2.public_("Check failed.");
                    return null;
                }
            }
        }

        int i = 0;
        while (i < channelCount) {
            TimingState ch = channels[i];
            int low = ch.connectTimeout;
            int high;
            // A channel keeps its stored range only if it reaches 1300 or lower and 1700 or
            // higher; an unmapped channel with low 1000 and high 2000 gets writeTimeout 1500,
            // mapped ones pass through ju.o_2.throw_ with low and high, and the rest are reset to
            // 1000/2000/1500. These writes change channels, so each call alters state.
            if (low <= 1300 && (high = ch.readTimeout) >= 1700) {
                if (ch.listener != null) {
                    ch.writeTimeout = ju.o_2.throw_(ch.writeTimeout, low, high);
                } else {
                    ch.writeTimeout = low + (high - low) / 2;
                }
            } else {
                ch.connectTimeout = 1000;
                ch.readTimeout = 2000;
                ch.writeTimeout = 1500;
            }
            i++;
        }

        // Channels at or above channelCount are reset and marked not enabled.
        for (int j = channelCount; j < 18; j++) {
            TimingState ch = channels[j];
            ch.connectTimeout = 1000;
            ch.readTimeout = 2000;
            ch.writeTimeout = 1500;
            ch.enabled = false;
        }

        jb.ly_2 range = ju.o_2.i(0, 18);
        ArrayList<RcChannelResult> results = new ArrayList<>(qa.g_2.m(range, 10));
        jb.ba_2 iter = (jb.ba_2) range.iterator();
        // Builds one result per channel 0..17, numbered from 1.
        while (iter.break_) {
            int idx = iter.nextInt();
            TimingState ch = channels[idx];
            results.add(new RcChannelResult(
                    idx + 1,
                    ch.connectTimeout,
                    ch.readTimeout,
                    ch.writeTimeout,
                    ch.enabled
            ));
        }

        Integer rollIdx = (Integer) getChannelMap().get(ControlAxis.ROLL);
        // Axis parameters are one-based channel numbers; an unmapped axis yields 1 + -1 = 0.
        int rollMap = 1 + (rollIdx != null ? rollIdx.intValue() : -1);

        Integer pitchIdx = (Integer) getChannelMap().get(ControlAxis.PITCH);
        int pitchMap = 1 + (pitchIdx != null ? pitchIdx.intValue() : -1);

        Integer throttleIdx = (Integer) getChannelMap().get(ControlAxis.THROTTLE);
        int throttleMap = 1 + (throttleIdx != null ? throttleIdx.intValue() : -1);

        Integer yawIdx = (Integer) getChannelMap().get(ControlAxis.YAW);
        int yawMap = 1 + (yawIdx != null ? yawIdx.intValue() : -1);

        int cc = channelCount;
        // The calibration is dropped when getMissingRcParams reports anything missing for this
        // channel count.
        if (!RcChannelParams.getMissingRcParams(params, cc).isEmpty()) {
            j7.p_2.public_("Check failed.");
            return null;
        }

        ra.o_2 updates = j9.l_2.public_();

        Iterator it = results.iterator();
        while (it.hasNext()) {
            RcChannelResult ch = (RcChannelResult) it.next();
            String prefix = PlayerUtils.joinWithInt(ch.channel, "RC", "_");
            // A channel gets writes only when its MIN key exists in params, and each of TRIM, MIN,
            // MAX and REV only when that key exists; REV is -1 when reversed and 1 otherwise.
            if (params.containsKey(prefix.concat("MIN"))) {
                List<pa.ne> trimFields = (List<pa.ne>) j9.l_2.protected_(new pa.ne[]{
                        new pa.ne("TRIM", (float) ch.trim),
                        new pa.ne("MIN", (float) ch.min),
                        new pa.ne("MAX", (float) ch.max),
                        new pa.ne("REV", ch.reversed ? -1.0F : 1.0F)
                });
                for (pa.ne field : trimFields) {
                    String fieldName = (String) field.goto_;
                    float fieldValue = ((Number) field.this_).floatValue();
                    if (params.containsKey(prefix + fieldName)) {
                        updates.add(new RcCalibrationWrite(
                                l0.ba_2.abstract_(prefix, fieldName), fieldValue, false));
                    }
                }
            }
        }

        List<pa.ne> axisMappings = (List<pa.ne>) j9.l_2.protected_(new pa.ne[]{
                new pa.ne("RC_MAP_ROLL", rollMap),
                new pa.ne("RC_MAP_PITCH", pitchMap),
                new pa.ne("RC_MAP_YAW", yawMap),
                new pa.ne("RC_MAP_THROTTLE", throttleMap)
        });
        // The four axis mappings and RC_CHAN_CNT are always added, after all per-channel writes,
        // with true as the third argument where the per-channel writes pass false.
        for (pa.ne mapping : axisMappings) {
            String mapName = (String) mapping.goto_;
            int mapValue = ((Number) mapping.this_).intValue();
            updates.add(new RcCalibrationWrite(mapName, mapValue, true));
        }

        updates.add(new RcCalibrationWrite("RC_CHAN_CNT", cc, true));

        return (ra.o_2) j9.l_2.class_(updates);
    }
}
