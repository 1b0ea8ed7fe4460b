/*
 * Renders a calibration panel for RC channels inside a composable call, with the stage from
 * rcState deciding what is shown. It first packs change flags for each parameter. When the
 * composer lets the body run, it maps the stage ordinal to a stick target and an axis, works out
 * the stick labels, picks which channels to list, and builds one RcStripChannel per channel from
 * channelValues. The header and the channel list are composed as the two slots of a
 * SlotPairContent, and a Gen2WebcamSection4 holding the arguments is stored in the restart group's
 * case_ field.
 */
package app.settings2;

import common.AppLogger;
import common.SlotPairContent;
import app.ui.components.ChannelBarColors;
import app.ui.components.ChannelBarLabels;
import app.ui.components.ControlStickLabels;
import app.ui.components.ControlStickTarget;
import app.ui.components.RcStripChannel;
import ui.RcChannelValues;
import util.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AttitudeIndicatorPanel {
    public static final float DEFAULT_WIDTH = 640;

    public static final void show(final RcCalibrator rcState, final int[] channelValues, final int startChannel, final String statusText, final ChannelBarLabels labels, final ChannelBarColors colors, final Map map, final int maxLen, final ControlStickLabels controlStickLabels, final String stackAxisLabel, final String stackChannelLabel, final e1.ne optionalContent, final e1.ne optionalContent2, w0.i_2 composer, final int changed) {
        // Calling getClass() on a null reference throws NullPointerException, so these two lines
        // reject a null rcState or statusText before anything is composed.
        rcState.getClass();
        statusText.getClass();
        composer.u(1269959921);
        // Compose change flags, two bits per parameter
        int dirty;
        // Each parameter owns a three-bit slot and uses its upper two bits (6, 48, 384 and so on).
        // A slot the caller already set is kept as it is. A zero slot gets the larger value (4,
        // 32, …) when the composer check returns true and the smaller value (2, 16, …) otherwise.
        // This first assignment also copies the rest of changed, bit 0 included, into dirty.
        if ((changed & 6) == 0) {
            dirty = (composer.class_(rcState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.class_(channelValues) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.goto_(startChannel) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.break_(statusText) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.break_(labels) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.break_(colors) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= composer.class_(map) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            dirty |= composer.goto_(maxLen) ? 8388608 : 4194304;
        }
        if ((changed & 100663296) == 0) {
            dirty |= composer.break_(controlStickLabels) ? 67108864 : 33554432;
        }
        if ((changed & 805306368) == 0) {
            dirty |= composer.break_(stackAxisLabel) ? 536870912 : 268435456;
        }
        // stackChannelLabel has no caller slot. The value 432 (16+32+128+256) is always set, and
        // the check adds 4 or 2.
        int dirty2 = 432 | (composer.break_(stackChannelLabel) ? 4 : 2);
        // The second argument is false only when dirty & 306783379 equals 306783378 and dirty2 &
        // 147 equals 146. The first test means bit 0 is clear and every slot's smaller flag (2,
        // 16, …, 268435456) is set. In the second test, 432 supplies 144, so it holds only when
        // the stackChannelLabel check added 2 rather than 4.
        if (composer.j(dirty & 1, (dirty & 306783379) != 306783378 || (dirty2 & 147) != 146)) {
            BrushSource rcStage = rcState.getStage();
            rcStage.getClass();
            ControlStickTarget target;
            // Stage ordinals 0 to 8 map to a ControlStickTarget of ±1.0 with index 0 to 3.
            // Ordinals 0 and 2 share (-1.0, 3), and any other ordinal leaves the target null.
            switch (rcStage.ordinal()) {
                case 0:
                case 2:
                    target = new ControlStickTarget(-1.0F, 3);
                    break;
                case 1:
                    target = new ControlStickTarget(1.0F, 3);
                    break;
                case 3:
                    target = new ControlStickTarget(1.0F, 2);
                    break;
                case 4:
                    target = new ControlStickTarget(-1.0F, 2);
                    break;
                case 5:
                    target = new ControlStickTarget(1.0F, 0);
                    break;
                case 6:
                    target = new ControlStickTarget(-1.0F, 0);
                    break;
                case 7:
                    target = new ControlStickTarget(1.0F, 1);
                    break;
                case 8:
                    target = new ControlStickTarget(-1.0F, 1);
                    break;
                default:
                    target = null;
                    break;
            }
            final ControlStickLabels controlLabels;
            // Without explicit labels, they are built from map: an axis missing from map becomes
            // an empty string, four other fields are empty, and the last one comes from
            // labels.unavailable.
            if (controlStickLabels == null) {
                String roll = (String) map.get(RcStickAxis.ROLL);
                String pitch = (String) map.get(RcStickAxis.PITCH);
                String yaw = (String) map.get(RcStickAxis.YAW);
                String throttle = (String) map.get(RcStickAxis.THROTTLE);
                controlLabels = new ControlStickLabels("", "", roll == null ? "" : roll, pitch == null ? "" : pitch, yaw == null ? "" : yaw, throttle == null ? "" : throttle, "", "", labels.unavailable);
            } else {
                controlLabels = controlStickLabels;
            }
            RcStickAxis axis;
            // Only the ordinals 2, 4, 6 and 8 name an axis. They pair with the target indices
            // chosen above: throttle with 3, yaw with 2, roll with 0 and pitch with 1.
            switch (rcStage.ordinal()) {
                case 2:
                    axis = RcStickAxis.THROTTLE;
                    break;
                case 4:
                    axis = RcStickAxis.YAW;
                    break;
                case 6:
                    axis = RcStickAxis.ROLL;
                    break;
                case 8:
                    axis = RcStickAxis.PITCH;
                    break;
                default:
                    axis = null;
                    break;
            }
            // During a per-axis stage only that axis' channel is shown
            Integer axisChannel = null;
            if (axis != null) {
                axisChannel = (Integer) rcState.getChannelMap().get(axis);
            }
            Iterable channelRange;
            if (axisChannel != null) {
                channelRange = Lists.rangeOf(axisChannel.intValue());
            } else {
                channelRange = null;
            }
            if (channelRange == null) {
                channelRange = qa.f_2.V(ju.o_2.i(0, ju.o_2.throw_(startChannel, 0, 18)));
            }
            final Iterable visibleChannels = channelRange;
            ArrayList result = new ArrayList<>(qa.g_2.m(visibleChannels, 10));
            for (Number item : (Iterable<Number>) visibleChannels) {
                int channelIndex = item.intValue();
                // This is a reverse lookup of the axis mapped to this channel. The first entry
                // whose value equals channelIndex wins, so if two axes share a channel only one is
                // tagged, and an unmapped channel gets no axis.
                Iterator iterator = rcState.getChannelMap().entrySet().iterator();
                Map.Entry active = null;
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (((Number) entry.getValue()).intValue() == channelIndex) {
                        active = entry;
                        break;
                    }
                }
                RcStickAxis activeAxis = null;
                if (active != null) {
                    activeAxis = (RcStickAxis) active.getKey();
                }
                // Channel indices start at zero, but strip entries use ch = index + 1, so channel
                // 0 appears as 1 and its value is read with that number.
                int ch = channelIndex + 1;
                Float readRcValue = RcChannelValues.readRcValue(channelValues, startChannel, ch, rcState.isReady());
                List tags = Lists.tagsOf(activeAxis != null ? (String) map.get(activeAxis) : null);
                result.add(new RcStripChannel(ch, readRcValue, tags));
            }
            e1.ne header = e1.g_2.try_(-1846335523, new PanelHeaderContent(optionalContent, statusText, colors, stackAxisLabel, rcStage, maxLen, controlLabels, target, optionalContent2), composer);
            e1.ne channels = e1.g_2.try_(1667099007, new AppLogger(stackChannelLabel, colors, result, labels, 6), composer);
            s.o_2.for_(s.o1_2.try_, null, e1.g_2.try_(-1860229797, new SlotPairContent(12, header, channels), composer), composer, 3078, 6);
        } else {
            composer.m();
        }
        w0.p1_2 endRestartGroup = composer.throws_();
        // The restart object captures the original changed rather than dirty, along with every
        // other argument except composer.
        if (endRestartGroup != null) {
            endRestartGroup.case_ = new Gen2WebcamSection4(rcState, channelValues, startChannel, statusText, labels, colors, map, maxLen, controlStickLabels, stackAxisLabel, stackChannelLabel, optionalContent, optionalContent2, changed);
        }
    }
}
