package app.settings2;

import com.seldetec.drtview.R;

import app.ui.components.AlertComposables;
import app.playback.PlaybackController;
import app.playback.PlayerUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Moved aside from GeofenceSettingsContent.java: its first constructor and its default case (a DRTS servo channel
 * selector over PlaybackController with AckFrame 2), which no file of the program constructs, so this file stays out
 * of the build (README).
 */
public final class GeofenceSettingsContentMovedCases implements app.coroutines.flow.TernaryFunction {
    public final int $action;
    public final int $selectedChannel;
    public final Object $channels;
    public final boolean $greoFenceEnabled;
    public final w0.v0_2 $gfMaxHorDistance;
    public final Object $onValueChange;
    public final Object $onValueChangeDone1;
    public final Object $gfMaxVerDistance;

    /**
     * Always sets $action to 2 and stores an Integer, a PlaybackController and two Strings in
     * fields named for the geofence modes; the casts in the default branch of invoke depend on
     * this pairing.
     */
    public GeofenceSettingsContentMovedCases(int channelCount, Integer servoChannel, boolean enabled, w0.v0_2 state,
                                   PlaybackController controller, String paramName, String itemLabel) {
        $action = 2;
        $selectedChannel = channelCount;
        $channels = servoChannel;
        $greoFenceEnabled = enabled;
        $gfMaxHorDistance = state;
        $onValueChange = controller;
        $onValueChangeDone1 = paramName;
        $gfMaxVerDistance = itemLabel;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {

        switch ($action) {
            default: {
                // These casts assume the first constructor was used, since only that path stores
                // an Integer, a PlaybackController and Strings here.
                Integer servoChannel = (Integer) this.$channels;
                PlaybackController controller = (PlaybackController) this.$onValueChange;
                String paramName = (String) this.$onValueChangeDone1;
                String itemLabel = (String) this.$gfMaxVerDistance;
                w0.i_2 composer = (w0.i_2) p1;
                int channelsValue = (Integer) p2;
                int channelOffset = 0;
                if (composer.j(channelsValue & 1, (channelsValue & 0x11) != 16)) {
                    // Box layout node holding the channel selector
                    k1.k_2 boxModifier = s.o1_2.static_(k1.h_2.for_, 130);
                    h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
                    int compositionId = Long.hashCode(composer.i);
                    e1.d_2 localMap = composer.throw_();
                    k1.k_2 materialized = k1.l_2.try_(boxModifier, composer);
                    j2.ba_2 factory = j2.ja_2.new_;
                    composer.w();
                    if (composer.h_3) {
                        composer.super_(factory);
                    } else {
                        composer.F();
                    }
                    w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
                    w0.j_2.private_(j2.ja_2.else_, localMap, composer);
                    w0.j_2.import_(composer, compositionId, j2.ja_2.this_);
                    w0.j_2.extends_(composer, j2.ja_2.break_);
                    w0.j_2.private_(j2.ja_2.case_, materialized, composer);
                    composer.t(1594710456);
                    int finalDrtServoChannel = this.$selectedChannel;

                    // Label i is channel i. Index 0 is the "none" entry, and every other index
                    // reads "CH " plus its number, so channel 3 is labelled "CH 3".
                    jb.ly_2 channelRange = new jb.ja_2(0, finalDrtServoChannel, 1);
                    ArrayList channelNames = new ArrayList<>(qa.g_2.m(channelRange, 10));
                    Iterator rangeIterator = channelRange.iterator();
                    while (true) {
                        jb.ba_2 intIterator = (jb.ba_2) rangeIterator;
                        boolean hasNext = intIterator.break_;
                        if (!hasNext) {
                            break;
                        }
                        int channelNumber = intIterator.nextInt();
                        String channelLabel;
                        if (channelNumber == 0) {
                            channelLabel = PlayerUtils.setIntAndFormat(composer, -528040618, R.string.drtservo_channel_none, composer, false);
                        } else {
                            // The non-zero branch also makes its own t and public_(false) calls,
                            // so both branches issue a call pair for each label.
                            composer.t(-528038992);
                            composer.public_(false);
                            channelLabel = "CH " + channelNumber;
                        }
                        channelNames.add(channelLabel);
                    }

                    composer.public_(false);
                    // A null servoChannel becomes -1, the same no-selection index the geofence
                    // column uses. A stored channel number is used directly as the index because
                    // label i is channel i.
                    int selectedIndex = servoChannel != null ? servoChannel.intValue() : -1;
                    int offsetCount = finalDrtServoChannel + 1;
                    // The list holds finalDrtServoChannel + 1 copies of itemLabel, e.g. 9 copies
                    // for 8 channels, one for each selector entry.
                    ArrayList channelOffsets = new ArrayList<>(offsetCount);
                    while (true) {
                        if (channelOffset >= offsetCount) {
                            break;
                        }
                        channelOffsets.add(itemLabel);
                        channelOffset++;
                    }

                    // Both checks use | so that each always runs; a new AckFrame is built only on
                    // a reported change or an empty stored value.
                    boolean onSelectChanged = composer.class_(controller) | composer.break_(paramName);
                    Object onSelectValue = composer.g();
                    if (onSelectChanged || onSelectValue == w0.d_2.for_) {
                        onSelectValue = new AckFrame(controller, paramName, 2);
                        composer.C(onSelectValue);
                    }

                    AlertComposables.showSelectedPage("", channelNames, selectedIndex, this.$greoFenceEnabled, 120.0f, 44.0f, null, channelOffsets, this.$gfMaxHorDistance, (db.d_2) onSelectValue, composer, 100884486, 64);
                    composer.public_(true);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            }
        }
    }

}
