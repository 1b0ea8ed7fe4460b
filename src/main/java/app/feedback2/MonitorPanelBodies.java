package app.feedback2;

import androidx.media3.exoplayer.ExoPlayer;

import app.main.MainScreen;
import app.options.ViewOptions;
import app.panels.PanelContent;
import app.selection.OptionList;
import app.theme.Palette;
import app.ui.components.ChannelBar;
import app.ui.components.ChannelBarColors;
import app.ui.components.ChannelBarLabels;
import app.ui.monitor.StateText;
import app.video.VideoHealth;
import app.viewmodel.ActivityAction;
import app.vehicle2.MainViewModel;

import app.ui.g2_2;

import com.seldetec.drtview.MainActivity;
import com.seldetec.drtview.R;
import com.seldetec.drtview.system.SoundManager;

import java.util.List;

import app.keyword.w_2;

import pa.r_2;

import app.motor.c6_2;
import app.motor.s4_2;
import app.motor.v3_2;
import app.motor.z5_2;

import app.compose2.s2_2;

/**
/**
 * The bodies of MonitorScreenContent that nothing constructs (labels 0 to 2 and the joystick monitor bars),
 * moved aside from it; left out of the build (their types are declared nowhere).
 */
public final class MonitorPanelBodies implements app.coroutines.flow.BinaryFunction {
    // Selects which of the composable bodies below this instance runs
    public final int label;
    /**
     * Each body casts these slots to its own types. A body reads them by field name, not by
     * constructor position, so a wrong type only fails when invoke runs.
     */
    public final Object capture1;
    public final boolean capture2;
    public final Object capture3;
    public final Object capture4;
    public final Object capture5;
    public final Object capture6;

    /**
     * The parameter order differs from the field numbering (capture3, capture5, capture4). Case 0
     * depends on which field each argument lands in, not on its position.
     */
    public MonitorPanelBodies(ScreenModel capture1, db.d_2 capture3, db.l_2 capture5, db.d_2 capture4, boolean capture2, ViewOptions capture6, int i) {
        super();

        this.label = 0;
        this.capture1 = capture1;
        this.capture3 = capture3;
        this.capture5 = capture5;
        this.capture4 = capture4;
        this.capture2 = capture2;
        this.capture6 = capture6;
    }

    public MonitorPanelBodies(jb.o_2 capture1, db.d_2 capture3, k1.k_2 capture4, boolean capture2, jb.o_2 capture5, v3_2 capture6, int i) {
        super();

        this.label = 1;
        this.capture1 = capture1;
        this.capture3 = capture3;
        this.capture4 = capture4;
        this.capture2 = capture2;
        this.capture5 = capture5;
        this.capture6 = capture6;
    }

    public MonitorPanelBodies(w_2 capture1, e1.ne capture3, c6_2 capture4, k1.k_2 capture5, boolean capture2, e1.ne capture6, int i) {
        super();

        this.label = 2;
        this.capture1 = capture1;
        this.capture3 = capture3;
        this.capture4 = capture4;
        this.capture5 = capture5;
        this.capture2 = capture2;
        this.capture6 = capture6;
    }

    /**
     * p1 is always cast to the composer. p2 is read only by case 4 and the default case, which
     * unbox it as an Integer, so there it must be a non-null Integer. Every path returns the same
     * unit value.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Object unit = r_2.for_;
        switch (this.label) {
            case 0: {
                ScreenModel model = (ScreenModel) this.capture1;
                db.d_2 firstCallback = (db.d_2) this.capture3;
                db.l_2 action = (db.l_2) this.capture5;
                db.d_2 secondCallback = (db.d_2) this.capture4;
                ViewOptions options = (ViewOptions) this.capture6;
                w0.i_2 composer = (w0.i_2) p1;
                // The constant differs per target (1, 385, 100663345, 27649). Each is tied to the
                // callee it is passed to, not shared between cases.
                int flags = w0.j_2.volatile_(1);
                PanelContent.render(model, firstCallback, action, secondCallback, this.capture2, options, composer, flags);
                return unit;
            }
            case 1: {
                jb.o_2 firstContent = (jb.o_2) this.capture1;
                db.d_2 callback = (db.d_2) this.capture3;
                k1.k_2 modifier = (k1.k_2) this.capture4;
                jb.o_2 secondContent = (jb.o_2) this.capture5;
                v3_2 colors = (v3_2) this.capture6;
                w0.i_2 composer = (w0.i_2) p1;
                int flags = w0.j_2.volatile_(385);
                s4_2.new_(firstContent, callback, modifier, this.capture2, secondContent, colors, composer, flags);
                return unit;
            }
            case 2: {
                w_2 value = (w_2) this.capture1;
                e1.ne firstContent = (e1.ne) this.capture3;
                c6_2 colors = (c6_2) this.capture4;
                k1.k_2 modifier = (k1.k_2) this.capture5;
                e1.ne secondContent = (e1.ne) this.capture6;
                w0.i_2 composer = (w0.i_2) p1;
                int flags = w0.j_2.volatile_(100663345);
                z5_2.new_(value, firstContent, colors, modifier, this.capture2, secondContent, composer, flags);
                return unit;
            }
            default: {
                // The bars are drawn in a fixed order: roll, pitch, yaw, throttle. That order
                // matches axis indices 0 to 3 and StateText ids 1 to 4.
                s2_2 axesState = (s2_2) this.capture1;
                s2_2 rollState = (s2_2) this.capture3;
                s2_2 pitchState = (s2_2) this.capture4;
                s2_2 yawState = (s2_2) this.capture5;
                s2_2 throttleState = (s2_2) this.capture6;
                w0.i_2 composer = (w0.i_2) p1;
                int changed = (Integer) p2;
                if (composer.j(changed & 1, (changed & 3) != 2)) {
                    String rollLabel = ju.o_2.d(R.string.joy_monitor_axis_roll, composer);
                    // The axes array is read again for each bar rather than once, so every bar
                    // reads the state value current at its own call.
                    Float roll = qa.d_2.w((float[]) axesState.getValue(), 0);
                    boolean enabled = this.capture2;
                    // Axis values are only shown while enabled
                    Float rollValue = !enabled ? null : roll;
                    long fillColor;
                    long trackColor;
                    long labelColor;
                    // The three colour locals are first assigned inside this call's arguments. The
                    // later bars reuse them, so this roll bar must stay first or the locals are
                    // read before assignment and the code will not compile.
                    ChannelBar.render(rollLabel, rollValue,
                            new ChannelBarLabels("", ju.o_2.d(R.string.rc_bar_unavailable, composer), ju.o_2.d(R.string.rc_bar_on, composer),
                            ju.o_2.d(R.string.rc_bar_off, composer)),
                            new ChannelBarColors(fillColor = Palette.barFill, trackColor = Palette.barTrack, labelColor = Palette.barText),
                            e1.g_2.try_(331504152, new StateText(rollState, 1), composer), composer, 24576);
                    String pitchLabel = ju.o_2.d(R.string.joy_monitor_axis_pitch, composer);
                    Float pitch = qa.d_2.w((float[]) axesState.getValue(), 1);
                    // Every bar builds a new ChannelBarLabels with the same three resource strings
                    // and an empty first label. Only the axis name and value differ between bars.
                    ChannelBar.render(pitchLabel, enabled ? pitch : null,
                            new ChannelBarLabels("", ju.o_2.d(R.string.rc_bar_unavailable, composer), ju.o_2.d(R.string.rc_bar_on, composer),
                            ju.o_2.d(R.string.rc_bar_off, composer)), new ChannelBarColors(fillColor, trackColor, labelColor),
                            e1.g_2.try_(-232963583, new StateText(pitchState, 2), composer), composer, 24576);
                    String yawLabel = ju.o_2.d(R.string.joy_monitor_axis_yaw, composer);
                    Float yaw = qa.d_2.w((float[]) axesState.getValue(), 2);
                    ChannelBar.render(yawLabel, enabled ? yaw : null,
                            new ChannelBarLabels("", ju.o_2.d(R.string.rc_bar_unavailable, composer), ju.o_2.d(R.string.rc_bar_on, composer),
                            ju.o_2.d(R.string.rc_bar_off, composer)), new ChannelBarColors(fillColor, trackColor, labelColor),
                            e1.g_2.try_(968177760, new StateText(yawState, 3), composer), composer, 24576);
                    String throttleLabel = ju.o_2.d(R.string.joy_monitor_axis_throttle, composer);
                    Float throttle = qa.d_2.w((float[]) axesState.getValue(), 3);
                    ChannelBar.render(throttleLabel, enabled ? throttle : null,
                            new ChannelBarLabels("", ju.o_2.d(R.string.rc_bar_unavailable, composer), ju.o_2.d(R.string.rc_bar_on, composer),
                            ju.o_2.d(R.string.rc_bar_off, composer)), new ChannelBarColors(fillColor, trackColor, labelColor),
                            e1.g_2.try_(-2125648193, new StateText(throttleState, 4), composer), composer, 24576);
                } else {
                    composer.m();
                }
                return unit;
            }
        }
    }
}